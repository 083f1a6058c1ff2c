/*
 * Stand-in for the Stetho debug bridge (com.facebook.stetho:stetho), for builds where it is not
 * served. The initializer is built as the app asks but opens no inspector or dumpapp socket.
 */
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static InitializerBuilder newInitializerBuilder(Context context) {
        return new InitializerBuilder(context);
    }

    public static InspectorModulesProvider defaultInspectorModulesProvider(Context context) {
        return new InspectorModulesProvider() {
        };
    }

    public static DumperPluginsProvider defaultDumperPluginsProvider(Context context) {
        return new DumperPluginsProvider() {
        };
    }

    public static void initialize(Initializer initializer) {
    }

    public static final class InitializerBuilder {
        private final Context context;

        InitializerBuilder(Context context) {
            this.context = context;
        }

        public InitializerBuilder enableWebKitInspector(InspectorModulesProvider provider) {
            return this;
        }

        public InitializerBuilder enableDumpapp(DumperPluginsProvider provider) {
            return this;
        }

        public Initializer build() {
            return new Initializer(context);
        }
    }

    public static class Initializer {
        final Context context;

        Initializer(Context context) {
            this.context = context;
        }
    }
}
