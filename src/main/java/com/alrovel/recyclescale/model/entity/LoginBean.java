package com.alrovel.recyclescale.model.entity;

import com.sollevia.retrofitutilskt.parcelable.SysUserVO;

/**
 * Answer of the password and scan logins: the operator.
 */
public class LoginBean {
    private SysUserVO sysUserVO;

    public SysUserVO getSysUserVO() {
        return sysUserVO;
    }

    public void setSysUserVO(SysUserVO sysUserVO) {
        this.sysUserVO = sysUserVO;
    }
}
