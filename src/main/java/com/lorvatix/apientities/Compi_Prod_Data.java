/*
 * Three public String fields; f_sys_cd_compitator is text, not a number.
 */
package com.lorvatix.apientities;

public class Compi_Prod_Data {
    public String code;
    public String name;
    public String f_sys_cd_compitator;
}
