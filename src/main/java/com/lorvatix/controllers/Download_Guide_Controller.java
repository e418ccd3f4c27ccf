/*
 * An empty class with no fields, constructors or methods.
 */
package com.lorvatix.controllers;

public class Download_Guide_Controller {

}
