package com.aliyun.alink.linksdk;

public final class R {
    private R() {}

    public static final class mipmap {
        public static final int ic_launcher=2131492869;
        public static final int ic_launcher_round=2131492870;

        private mipmap() {}
    }

    public static final class raw{
        public static final int version=2131558413;

        private raw() {}
    }

    public static final class string{
        public static final int app_name=2131623964;

        private string() {}
    }
}
