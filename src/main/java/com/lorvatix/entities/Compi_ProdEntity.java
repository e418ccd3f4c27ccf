/*
 * Three public string fields with no behaviour; each stays null until set.
 */
package com.lorvatix.entities;

public class Compi_ProdEntity {
    public String code;
    public String name;
    public String f_sys_cd_compitator ;
}
