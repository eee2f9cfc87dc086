/*
 * Checks under Robolectric that every constant in each nested class of R resolves to a packaged
 * resource with the same entry name and type name. It also checks that the id just past each
 * class's highest constant, and the first id of the type after the highest type seen, do not
 * resolve.
 */
package com.velvonex.h5shellsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void everyConstantNamesItsPackagedResource() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int lastType = 0;
		for (Class<?> type : R.class.getClasses()) {
			int last = 0;
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(field.getName(), resources.getResourceEntryName(id));
				assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
				last = Math.max(last, id);
				// Shifting off the low 16 entry bits leaves the package and type bytes, so
				// lastType is the highest type across all classes.
				lastType = Math.max(lastType, id >>> 16);
			}
			if (last != 0) {
				int next = last + 1;
				assertThrows(Resources.NotFoundException.class, () -> resources.getResourceEntryName(next));
			}
		}
		int nextType = (lastType + 1) << 16;
		assertThrows(Resources.NotFoundException.class, () -> resources.getResourceTypeName(nextType));
	}
}
