/*
 * Inflates every layout into one Robolectric activity and collects each view found under each R.id
 * constant, keyed by id name; a later layout overwrites an earlier entry for the same id. The
 * tests then read that map to check that each view has the class its name suggests and shows the
 * strings, hints, drawables and input types its resources name.
 */
package com.velvonex.h5shellsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * The first fragment contained in an id name decides its class, so image_btn precedes btn,
	 * edit_text precedes text, and the empty fragment, contained in every name, makes LinearLayout
	 * the fallback.
	 */
	private static final Object[][] TYPES = {{"image_btn", ImageButton.class}, {"btn", Button.class}, {"edit_text", EditText.class},
			{"checkbox", CheckBox.class}, {"scroll_view", ScrollView.class}, {"wv", WebView.class}, {"text", TextView.class},
			{"main_frame", FrameLayout.class}, {"", LinearLayout.class}};
	private final Map<String, View> views = new HashMap<>();
	private Activity activity;

	@Before
	public void openEveryScreen() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		for (Field layout : R.layout.class.getFields()) {
			// Each call replaces the previous layout, so ids are looked up right after inflating.
			activity.setContentView(layout.getInt(null));
			for (Field id : R.id.class.getFields()) {
				View view = activity.findViewById(id.getInt(null));
				if (view != null) {
					views.put(id.getName(), view);
				}
			}
		}
	}

	@Test
	public void everyIdOpensAsItsType() {
		for (Field id : R.id.class.getFields()) {
			View view = views.get(id.getName());
			// An id missing from every layout fails here with its name as the message.
			assertNotNull(id.getName(), view);
			for (Object[] type : TYPES) {
				if (id.getName().contains((String) type[0])) {
					assertEquals(id.getName(), type[1], view.getClass());
					break;
				}
			}
		}
	}

	@Test
	public void viewsShowTheirResources() throws Exception {
		for (Field string : R.string.class.getFields()) {
			String name = string.getName();
			// A missing view is not a TextView, so only strings whose name is also a view id are
			// compared with that view's text.
			if (views.get(name) instanceof TextView) {
				assertEquals(name, string(name), text(name));
			}
			// A string named a_hint must be the hint of view a.
			if (name.endsWith("_hint")) {
				assertEquals(name, string(name), ((TextView) views.get(name.replace("_hint", ""))).getHint());
			}
		}
		for (Field drawable : R.drawable.class.getFields()) {
			if (views.get(drawable.getName()) instanceof ImageButton button) {
				// The shadow reports which resource id the button's drawable was created from.
				assertEquals(drawable.getName(), drawable.getInt(null), shadowOf(button.getDrawable()).getCreatedFromResId());
			}
		}
		// These names differ between string and view, so the name-matching loop above cannot pair
		// them.
		assertEquals(string("jh_login_btn_click_sign_up"), text("jh_login_btn_quick_sign_up"));
		assertEquals(string("jh_sign_up_text_view_game_protocol"), text("jh_sign_up_textview_game_protocol"));
		for (String item : new String[] {"account", "gift", "activity", "new_game", "website"}) {
			assertEquals(item, string("jh_widget_content_image_btn_" + item), text("jh_widget_content_text_" + item));
		}
		for (String password : new String[] {"jh_login_edit_text_password", "jh_sign_up_edit_text_password", "jh_forgetpwd_edit_text_new_password"}) {
			// A password field must be a text field with the password variation.
			assertEquals(password, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) views.get(password)).getInputType());
		}
		ScrollView protocol = (ScrollView) views.get("jh_protocol_scroll_view");
		// The protocol text is the scroll view's first child.
		assertEquals(string("jh_dialog_protocol"), ((TextView) protocol.getChildAt(0)).getText().toString());
	}

	private String string(String name) throws Exception {
		// Looks up the string constant by name; an unknown name throws NoSuchFieldException.
		return activity.getString(R.string.class.getField(name).getInt(null));
	}

	private String text(String name) {
		return ((TextView) views.get(name)).getText().toString();
	}
}
