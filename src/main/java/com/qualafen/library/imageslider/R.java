package com.qualafen.library.imageslider;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int zoomin = 2130772003;
    }

    public static final class attr {
        private attr() {
        }

        public static final int showIndicator = 2130903443;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int dotSize = 2131099741;
        public static final int marginRight = 2131099757;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int filled = 2131165296;
        public static final int unfilled = 2131165470;
    }

    public static final class id {
        private id() {
        }

        public static final int linear = 2131231121;
        public static final int sliderview = 2131231311;
        public static final int viewpager = 2131231427;
    }

    public static final class layout {
        private layout() {
        }

        public static final int imageslider = 2131427439;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131624031;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] indicator = {2130903443};
        public static final int indicator_showIndicator = 0;
    }
}
