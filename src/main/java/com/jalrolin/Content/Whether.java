/*
 * Single-letter yes and no flags, Y and N, kept as strings.
 */
package com.jalrolin.Content;

/**
 * 是否的字符串
 */

public interface Whether
{
    String NO = "N";
    String YES = "Y";
}
