package com.aliyun.alink.linksdk.alcs.lpbs;

public final class R {
    private R() {}

    public static final class raw {
        public static final int version=2131558413;

        private raw() {}
    }

    public static final class string{
        public static final int app_name=2131623964;

        private string() {}
    }
}
