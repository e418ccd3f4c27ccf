package com.lorvatix.utils;

/**
 * Pads a value to the width of a pattern: getFormated("1", "00", '0', 1) gives "01".
 */
public class strFormater
{
    public static final int ALIGN_RIGHT = 1 ;   // pad on the left

    public strFormater()
    {
    }

    /**
     * Pads value with padChar up to the length of pattern, on the left when mode is ALIGN_RIGHT,
     * else on the right. A value as long as the pattern or longer is returned as it is.
     */
    public String getFormated(String value, String pattern, char padChar, int mode)
    {
        if (value == null) value = "" ;
        StringBuilder pad = new StringBuilder() ;
        for (int i = value.length(); i < pattern.length(); i++) pad.append(padChar) ;

        return (mode == ALIGN_RIGHT) ? pad + value : value + pad ;
    }
}
