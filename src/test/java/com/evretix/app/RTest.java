/*
 * Checks under Robolectric that generated R ids, the manifest and the splash theme agree: one test
 * walks every nested R class by reflection, one compares manifest entries with R ids, and one
 * resolves theme colours.
 */
package com.evretix.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdResolvesToItsResource() throws Exception {
    // Each nested R class is one resource type, so its simple name, such as string, must match the
    // type the runtime reports for every id inside it.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Style names like Theme.App.SplashScreen become the field Theme_App_SplashScreen, so dots
        // are replaced before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals(context.getString(R.string.app_name),
        info.loadLabel(context.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeTakesTheAppColours() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    assertEquals(res.getColor(R.color.splashscreen_background, null),
        colour(theme, android.R.attr.windowSplashScreenBackground));
    assertEquals(res.getColor(R.color.colorPrimary, null), colour(theme, android.R.attr.colorPrimary));
  }

  private static int colour(Resources.Theme theme, int attr) {
    TypedValue value = new TypedValue();
    // Passing true follows references, so data holds the colour itself rather than an id.
    theme.resolveAttribute(attr, value, true);
    return value.data;
  }
}
