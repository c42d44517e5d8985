/*
 * Shared app-wide values: the server base and image path, banner images, sort choices, vehicle
 * option lists, input length limits, key names, share links and numeric result codes.
 */
package com.jalrolin.Content;

import com.jalrolin.utils.R;

public interface CommContent
{
    String IP = "http://203.0.113.10";
    String PORT = "";
    /**
     * Built from IP, so the image path follows any change to the host; PORT is not part of it.
     */
    String IMAGE_PATH_COMMON = IP + "/dazong/";
    /**
     * 登录失效
     */
    int TOKEN_OVERDUE = 9000;

    /**
     * 登录页启动等待时间,毫秒
     */
    int SPLASH_DURATION_TIME = 500;

    /**
     * Drawable resource ids of the banner images, kept in display order.
     */
    int[] banner = {R.drawable.utils_img_banner_1, R.drawable.utils_img_banner_2, R.drawable.utils_img_banner_3};

    /**
     * Parallel to sortValues: the title at index i goes with the code at the same index, so 价格升序
     * pairs with C.
     */
    String[] sortTitles = {"时间升序", "时间降序", "价格升序", "价格降序"};
    String[] sortValues = {"A", "B", "C", "D"};

    String[] carTypes = {"微型货车", "轻型货车", "中型货车", "重型货车"};
    String[] carAxises = {"1轴", "2轴", "3轴", "4轴", "5轴", "6轴", "6轴以上"};
    String[] carPlateColor = {"蓝色", "黄色", "渐变绿色", "蓝白渐变色", "黄绿色渐变色", "白色", "黑色", "未确定"};

    String partyId = "15703462";
    /**
     * 企业经营范围等类型的输入长度
     */
    int DOUBLE_LENGTH = 10;
    /**
     * 企业必输项长度限制
     */
    int COMPANY_LENGTH = 15;
    /**
     * 企业经营范围等类型的输入长度
     */
    int NAME_COMPANY_LENGTH = 15;
    /**
     * 企业法人名字长度
     */
    int NAME_MAN_LENGTH = 15;

    int IMG_RADIUS = 7;
    String noWeChatHint = "请先安装微信再执行该操作。";
    String noJPushIdHint = "网络超时,请稍后再试。";

    String DEMIND_ID = "demindId";
    String NEED_SPEECH = "needSpeech";

    String GROUP_ID = "groupId";
    String SPEECH = "speech";
    String PUSH_TYPE_KEY = "htmlName";
    /**
     * Ends with id=, so the item id is appended directly to form the share link.
     */
    String SHARE_URL = "http://www.freight-share.example/sharedemind.jsp?id=";
    String SHARE_MANAGER_ICON_URL = "https://p.qpic.cn/qqconnect/0/app_YOUR_QQ_APP_ID_1542794233/100?max-age=2592000&t=0?533.8559932706688";
    String SHARE_CAR_ICON_URL = "https://p.qpic.cn/qqconnect/0/app_YOUR_QQ_APP_ID_1542794451/100?max-age=2592000&t=0?976.1554158565547";
    String author = "https://lyt.tf56.com/lytMobile/#/author";

    int USER_EXIST = 1205;// 注册时此账号已注册

    /**订单失效*/
    int ORDER_INVALID = 4121;

    /**未设置支付密码*/
    int noPayPassword = 2603;
}
