/*
 * Holds the request paths used by the app, each relative to baseUrl, plus the base address used
 * for images.
 */
package com.jalrolin.transport.utils.rxhttp;

import rxhttp.wrapper.annotation.DefaultDomain;

public class Url {
    /**
     * Unlike the other paths this one has no leading slash and carries a fixed query parameter.
     */
    public static final String getStartPage = "app/StartPage/getStartPage.html?pageType=V";// 获取闪屏数据

    public static final String getBankcardList = "/member/bankcard/getBankcardList.html";//查询用户绑定的银行卡
    public static final String querReceivablesBankcard = "/member/bankcard/querReceivablesBankcard.html";//查询收款银行卡
    public static final String updatedefaults = "/member/bankcard/updatedefaults.html";//修改默认银行卡
    public static final String getReceiptAuditnum = "/member/owner/getReceiptAuditnum.html";//获取回单待审核数量
    public static final String getplateNumber = "/member/baseinfo/getplateNumber.html";
    public static final String selectVList = "/member/memberVehicle/selectVList.html";//查询车辆列表
    public static final String selectV = "/member/memberVehicle/selectV.html";
    public static final String selectNotPayList = "/member/demindCarrier/selectNotPayList.html"; //查询车辆待付运费列表
    public static final String selectNotPayDetails = "/member/demindCarrier/selectNotPayDetails.html";//待付运费明细
    public static final String updateVehicleNum = "/member/demindCarrier/updateVehicleNum.html";//更改车次数量
    public static final String uploadReceipt = "/member/demindCarrier/uploadReceipt.html";//上传回单
    public static final String getVehicleInfo = "/member/demindCarrier/getVehicleInfo.html"; //获取车辆信息
    public static final String addVehicle = "/member/demindCarrier/addVehicle.html"; //添加车辆

    /**
     * Prefix for image paths; same host and folder as baseUrl but without the api segment.
     */
    public static final String baseImgUrl = "http://203.0.113.10/dazong/";

    @DefaultDomain
    public static final String baseUrl = "http://203.0.113.10/dazong/api/v12/";

    /**
     * Private and holds the host alone; no code in this class reads it.
     */
    private static final String ip = "http://203.0.113.10";
}
