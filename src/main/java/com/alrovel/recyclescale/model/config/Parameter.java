/*
 * Declares string constants naming the logged-in merchant, administrator, user name, community and
 * workstation id keys; holds no behavior.
 */
package com.alrovel.recyclescale.model.config;

public class Parameter {
    public static final String MANAGEMENTID = "managementId";//登录管理员商户ID
    public static final String CUSTOMERID = "customerId";//登录管理员ID
    public static final String CUSTOMERUSERNAMW = "managementUserName";//登录用户名

    public static final String UNITID = "unitId";//唯一小区id
    public static final String ORGANIZATIONID = "organizationId";//唯一回收人工作站id

}
