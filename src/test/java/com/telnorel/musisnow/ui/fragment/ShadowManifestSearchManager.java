/*
 * Makes SearchManager.getSearchableInfo return real data in the tests that install this class
 * through @Config(shadows = ...). The searchable configuration is resolved from the manifest,
 * either directly or through one default_searchable hop. When no searchable configuration can be
 * found, it returns null.
 */
package com.telnorel.musisnow.ui.fragment;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

/**
 * Robolectric's SearchManager knows no searchable activity. This one answers as the system does
 * from the app's manifest: the activity's own "android.app.searchable" meta-data, else the
 * activity its "android.app.default_searchable" names, read by the framework's SearchableInfo.
 */
@Implements(SearchManager.class)
public class ShadowManifestSearchManager {
    @Implementation
    protected SearchableInfo getSearchableInfo(ComponentName component) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        // GET_META_DATA is required, otherwise metaData is left null and every lookup returns
        // null.
        ActivityInfo info = pm.getActivityInfo(component, PackageManager.GET_META_DATA);
        Bundle meta = info.metaData;
        if (meta == null) {
            return null;
        }
        // An activity without its own searchable entry defers to the one named by
        // default_searchable; a name beginning with a dot is prefixed with the package name.
        if (!meta.containsKey("android.app.searchable")) {
            String target = meta.getString("android.app.default_searchable");
            if (target == null) {
                return null;
            }
            if (target.startsWith(".")) {
                target = component.getPackageName() + target;
            }
            component = new ComponentName(component.getPackageName(), target);
            info = pm.getActivityInfo(component, PackageManager.GET_META_DATA);
        }
        // Opens the XML resource that the searchable meta-data points to; null means there is no
        // such resource.
        XmlResourceParser xml = info.loadXmlMetaData(pm, "android.app.searchable");
        if (xml == null) {
            return null;
        }
        // getActivityMetaData is the framework's hidden parser, reached by reflection; it builds
        // the SearchableInfo for the resolved component.
        return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ReflectionHelpers.ClassParameter.from(Context.class, context),
                ReflectionHelpers.ClassParameter.from(XmlPullParser.class, xml),
                ReflectionHelpers.ClassParameter.from(ComponentName.class, component));
    }
}
