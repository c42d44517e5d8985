/*
 * isCompany is true only when the code equals "E"; "P" and unknown codes give false.
 */
package com.jalrolin.transport.bean.content;

//证件类型（E企业 P个人）
public class CertType {
    public final static String PERSONAL="P";//个人
    public final static String COMPANY="E";//企业

    public static boolean isCompany(String state){
        return (state.equals(COMPANY))?true:false;
    }


}
