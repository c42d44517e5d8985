package com.jalrolin.Content;

/**
 * 运输模式
 */
public interface CarryMode
{
    /**
     * 以公里计费
     */
    String carryPublic = "A";
    /**
     * 按吨计费
     */
    String carryVerificationCode = "B";
    /**
     * 面议
     */
    String carryManager = "C";
}
