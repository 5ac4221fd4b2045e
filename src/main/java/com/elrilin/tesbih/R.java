package com.elrilin.tesbih;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int animation=0x7f020000;
        public static final int back=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int list=0x7f020003;
        public static final int tesbih1=0x7f020004;
        public static final int tesbih2=0x7f020005;
        public static final int tesbih3=0x7f020006;
        public static final int tesbih4=0x7f020007;
        public static final int tesbih5=0x7f020008;
    }
    public static final class id {
        public static final int action_diger=0x7f090008;
        public static final int action_exit=0x7f09000a;
        public static final int action_iletisim=0x7f090009;
        public static final int action_oyla=0x7f090007;
        public static final int action_reset=0x7f090005;
        public static final int action_settings=0x7f090006;
        public static final int ad=0x7f090004;
        public static final int button1=0x7f090000;
        public static final int imageView1=0x7f090003;
        public static final int textView1=0x7f090002;
        public static final int textView2=0x7f090001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_user_settings=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f080000;
        public static final int user_settings=0x7f080001;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int alerts=0x7f06000a;
        public static final int app_name=0x7f060000;
        public static final int cancel=0x7f060017;
        public static final int contact=0x7f060012;
        public static final int count_all=0x7f060008;
        public static final int count_all_sum=0x7f060009;
        public static final int exit=0x7f060014;
        public static final int exit_question=0x7f060015;
        public static final int hello_world=0x7f060002;
        public static final int menu=0x7f060018;
        public static final int other_apps=0x7f060011;
        public static final int reset=0x7f060013;
        public static final int sub_alert=0x7f06000b;
        public static final int sub_alert_sample=0x7f06000c;
        public static final int sub_vibrate=0x7f06000e;
        public static final int tasbeehs=0x7f060004;
        public static final int tasbeehs_count=0x7f060005;
        public static final int tasbeehs_count_default=0x7f060006;
        public static final int tasbeehs_count_sum=0x7f060007;
        public static final int title_activity_user_settings=0x7f060003;
        public static final int vibrations=0x7f06000d;
        public static final int whole_vibrate=0x7f06000f;
        public static final int vote=0x7f060010;
        public static final int yes=0x7f060016;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
