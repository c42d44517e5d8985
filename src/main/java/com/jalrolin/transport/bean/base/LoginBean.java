/*
 * Holds the login result for a member: role, certification state and type, member id, token, photo
 * path and names. Setters return this so calls can be chained, and saveUser() passes the filled
 * object to the UserUtils singleton. The certification state drives two derived views:
 * isOkApprove() for a yes or no check, and getCheckApproveState(), which maps the state to a
 * display value from ApproveStateInCheck and caches it. The state constants it compares against
 * come from the ApproveStateInLogin interface it implements.
 */
package com.jalrolin.transport.bean.base;

import com.jalrolin.Content.ApproveStateInCheck;
import com.jalrolin.Content.ApproveStateInLogin;
import com.jalrolin.Content.CommContent;
import com.jalrolin.transport.utils.UserUtils;

/**
 * 登录返回信息
 */

public class LoginBean implements ApproveStateInLogin {

    private String role;
    private String certState; // 认证状态
    private String certType; // 用户类型（企业  个人）
    private String memberId; // 用户id
    private String token; // 凭证
    private String memberPhotoThumb;

    public String getCertType() {
        return certType;
    }

    public LoginBean setCertType(String certType) {
        this.certType = certType;
        return this;
    }

    /**
     * Compares certType with user_company; certType must be set first, since equals is called on
     * it.
     */
    public boolean isCompany() {
        return certType.equals(user_company);
    }

    public String getCertName() {
        return certName;
    }

    public LoginBean setCertName(String certName) {
        this.certName = certName;
        return this;
    }

    private String certName; // 店铺名
    private String contactName; // 联系人名

    public String getContactName() {
        return contactName;
    }

    public LoginBean setContactName(String contactName) {
        this.contactName = contactName;
        return this;
    }


    /**
     * Returns the stored value prefixed with CommContent.IMAGE_PATH_COMMON, while toString prints
     * the raw stored value.
     */
    public String getMemberPhotoThumb() {
        return CommContent.IMAGE_PATH_COMMON+memberPhotoThumb;
    }

    public LoginBean setMemberPhotoThumb(String memberPhotoThumb) {
        this.memberPhotoThumb = memberPhotoThumb;
        return this;
    }


    public String getMemberId() {
        return memberId;
    }

    public LoginBean setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public LoginBean setToken(String token) {
        this.token = token;
        return this;
    }

    public String getRole() {
        return role;
    }

    public LoginBean setRole(String role) {
        this.role = role;
        return this;
    }

    public String getCertState() {
        return certState;
    }

    public LoginBean setCertState(String certState) {
        this.certState = certState;
        return this;
    }

    /**
     * Only APPROVE_STATE_OK yields true; the other three named states and any other value,
     * including null, all return false.
     */
    public boolean isOkApprove() {
        if (APPROVE_STATE_OK.equals(getCertState())) {
            return true;
        }
        if (APPROVE_STATE_NULL.equals(getCertState()) || APPROVE_STATE_IN.equals(getCertState())
                || APPROVE_STATE_DOWN.equals(getCertState())) {
            return false;
        }

        return false;
    }

    /**
     * Filled lazily by getCheckApproveState and then kept, so a later setCertState does not change
     * it unless setCheckApproveState resets it.
     */
    private String checkApproveState;
    /**
     * Computed only while the cache is null, and certState must be non-null at that point; a state
     * matching none of the four constants leaves the cache null, so the mapping runs again on the
     * next call. APPROVE_STATE_NULL maps to a single space rather than an empty string.
     */
    public String getCheckApproveState() {
        if (checkApproveState ==null){
            if (getCertState().equals(APPROVE_STATE_NULL)){
                checkApproveState = " ";
            }else if (getCertState().equals(APPROVE_STATE_IN)){
                checkApproveState = ApproveStateInCheck.user_approve_ing_state;
            }
            else if(getCertState().equals(APPROVE_STATE_OK) ){
                checkApproveState = ApproveStateInCheck.user_approve_ok_state;
            }
            else if (getCertState().equals(APPROVE_STATE_DOWN)){
                checkApproveState = ApproveStateInCheck.user_approve_down_state;
            }
        }
        return checkApproveState;
    }

    public LoginBean setCheckApproveState(String checkApproveState) {
        this.checkApproveState = checkApproveState;
        return this;
    }

    public void saveUser() {
        UserUtils.getInstance().save(this);
    }

    /**
     * Codes stored in certType; user_company is the one isCompany() tests for.
     */
    public final static String user_company = "E"; // 企业
    public final static String user_person = "P";  // 个人


    @Override
    public String toString() {
        return "LoginBean{" +
                "token='" + token + '\'' +
                ", role='" + role + '\'' +
                ", certState='" + certState + '\'' +
                ", certType='" + certType + '\'' +
                ", memberId='" + memberId + '\'' +
                ", memberPhotoThumb='" + memberPhotoThumb + '\'' +
                ", certName='" + certName + '\'' +
                ", contactName='" + contactName + '\'' +
                '}';
    }
}
