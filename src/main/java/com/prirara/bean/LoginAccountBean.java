/*
 * Plain record for one remembered account, filled and read through its accessors with no checks of
 * its own.
 */
package com.prirara.bean;

/**
 * A login account remembered on this device (table LOGIN_ACCOUNT_BEAN, one row per account).
 * password is kept empty when the user did not tick "remember password".
 */
public class LoginAccountBean implements java.io.Serializable {
    /**
     * A boxed Long, so it can be null; a new instance has a null id.
     */
    private Long _id;
    private String account;
    private String password;
    /**
     * Exposed as getIsRememberPwd and setIsRememberPwd rather than the usual isX form; the flag
     * and the password are set separately.
     */
    private boolean isRememberPwd;
    private String faceImg;

    public LoginAccountBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean getIsRememberPwd() {
        return isRememberPwd;
    }

    public void setIsRememberPwd(boolean isRememberPwd) {
        this.isRememberPwd = isRememberPwd;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }
}
