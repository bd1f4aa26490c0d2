/*
 * Drives the app under Robolectric. Each test starts a real activity from an intent, clicks
 * gallery or list items, and checks the resulting intents, texts and drawables against the rows
 * shipped in the assets. The private helpers build intents, start and fully set up activities,
 * click adapter items, take the next started intent, and read texts, drawable ids and list
 * columns. Several tests also check that no database is still open after setup, using a hidden
 * framework method reached by reflection.
 */
package com.bririza.penang.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One test a job of the app, each started from the manifest's launcher or from the intent that
 * the app itself builds, on the shipped database.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	// Home grid and options menu

	@Test
	public void launcherShowsTheHomeGrid() {
		// getLaunchIntentForPackage resolves the activity that the manifest marks as launcher, so
		// this test also pins which activity that is.
		Activity home = start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.bririza.penang.lite"));
		AdapterView<?> grid = home.findViewById(R.id.gridview);
		// Cell 0 is the about cell and cells 1 to 5 are the five meals, which the next two tests
		// rely on.
		int[] cells = { R.drawable.ic_penang, R.drawable.time_bf, R.drawable.time_lc, R.drawable.time_tt, R.drawable.time_dn,
				R.drawable.time_sp };
		assertEquals(cells.length, grid.getAdapter().getCount());
		for (int i = 0; i < cells.length; i++) {
			assertEquals(cells[i], drawableId(grid.getAdapter().getView(i, null, grid)));
		}
		// AdView has only a constructor taking an Activity, not an XML one, so the banner must be
		// added in code as the first child of LinearAd.
		assertTrue(((LinearLayout) home.findViewById(R.id.LinearAd)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void firstCellOpensAbout() {
		Activity home = start(HelloGallery2Activity.class);
		// click passes a null view, so the grid's listener may use only the position.
		click(home, R.id.gridview, 0);
		assertEquals(AboutActivity.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void mealCellsOpenTheGalleryForTheirMeal() {
		Activity home = start(HelloGallery2Activity.class);
		String[] meals = { "breakfast", "lunch", "tea", "dinner", "supper" };
		for (int i = 0; i < meals.length; i++) {
			// Position i + 1 maps to meals[i]; for example, i = 2 clicks position 3, which must
			// send meal "tea".
			click(home, R.id.gridview, i + 1);
			// getNextStartedActivity removes the intent it returns, so each pass of the loop reads
			// the intent from its own click.
			Intent gallery = next(home);
			assertEquals(FoodGalleryActivity.class.getName(), gallery.getComponent().getClassName());
			assertEquals(meals[i], gallery.getStringExtra("meal"));
		}
	}

	@Test
	public void menuHasItsFourItems() {
		Activity home = start(HelloGallery2Activity.class);
		// RoboMenu gives onCreateOptionsMenu a menu to inflate into without a real window.
		Menu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		int[] items = { R.id.itemAbout, R.id.itemHelp, R.id.itemCredits, R.id.itemHeart };
		int[] titles = { R.string.about, R.string.help, R.string.credits, R.string.heart };
		// Exactly four items are expected, so any added menu entry fails this test.
		assertEquals(items.length, menu.size());
		for (int i = 0; i < items.length; i++) {
			assertEquals(home.getString(titles[i]), menu.findItem(items[i]).getTitle().toString());
		}
	}

	@Test
	public void helpOffersTheMailInAChooser() {
		Activity home = start(HelloGallery2Activity.class);
		// Calls the handler directly, with no menu shown.
		home.onOptionsItemSelected(new RoboMenuItem(R.id.itemHelp));
		Intent chooser = next(home);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void menuOpensAboutCreditsAndHeart() {
		Activity home = start(HelloGallery2Activity.class);
		int[] items = { R.id.itemAbout, R.id.itemCredits, R.id.itemHeart };
		int[] texts = { R.string.about, R.string.credits, R.string.heart };
		for (int i = 0; i < items.length; i++) {
			home.onOptionsItemSelected(new RoboMenuItem(items[i]));
			// The chosen item's activity is started for real. The first child of its content view
			// must be a TextView holding the matching string, for example R.string.credits for
			// itemCredits.
			ViewGroup content = start(next(home)).findViewById(android.R.id.content);
			assertEquals(home.getString(texts[i]), ((TextView) content.getChildAt(0)).getText().toString());
		}
	}

	@Test
	public void resourcesAreFoundByName() {
		Utils home = start(HelloGallery2Activity.class);
		// Names are looked up through resources, so renaming a drawable breaks the lookup. An
		// unknown name gives 0 rather than throwing.
		assertEquals(R.drawable.food_satay, home.getDrawableIntByName("food_satay"));
		assertEquals(0, home.getDrawableIntByName("no_such_picture"));
		assertEquals(home.getString(R.string.app_name), home.getStringResourceByName("app_name"));
	}

	// Food gallery and description

	@Test
	public void galleryShowsEachFoodOfTheMeal() throws Exception {
		// meal builds the gallery intent directly, skipping the home grid.
		Activity gallery = start(meal("lunch"));
		AdapterView<?> pictures = gallery.findViewById(R.id.examplegallery);
		int[] foods = { R.drawable.food_assam_laksa, R.drawable.food_char_koay_teow, R.drawable.food_mee_sotong,
				R.drawable.food_nasi_kandar };
		// The shipped data has four lunch foods, compared in adapter order.
		assertEquals(foods.length, pictures.getAdapter().getCount());
		for (int i = 0; i < foods.length; i++) {
			assertEquals(foods[i], drawableId(pictures.getAdapter().getView(i, null, pictures)));
		}
		// The gallery shows this hint toast when it opens, and its exact text is compared.
		assertEquals("Tap on pix for more info & slide to the left for more food!", ShadowToast.getTextOfLatestToast());
		// Zero means the gallery closed every handle it opened, including the ones used to build
		// the database.
		assertEquals(0, openDatabases());
	}

	@Test
	public void pictureListsItsOutletsUnderTheFoodName() {
		Activity gallery = start(meal("lunch"));
		// Position 1 is the second lunch food, char koay teow, which is foods[1] above.
		click(gallery, R.id.examplegallery, 1);
		ListView list = gallery.findViewById(R.id.listOutlets);
		// Row 0 is a header showing the food name in capitals; the food's three outlets follow it.
		assertEquals(Arrays.asList("CHAR KOAY TEOW", "Corner Wok", "Night Lane Stall", "Riverside Wok"), column(list, R.id.textName));
		// The header's address slot reads "read more...", and the first outlet's slot holds its
		// address; only these two rows are compared.
		assertEquals(Arrays.asList("read more...", "12 Lebuh Contoh, George Town"), column(list, R.id.textAddress).subList(0, 2));
	}

	@Test
	public void headerRowOpensTheFoodDescription() throws Exception {
		Activity gallery = start(meal("lunch"));
		click(gallery, R.id.examplegallery, 1);
		// Row 0 is the header, so clicking it opens the food description rather than an outlet's
		// tabs.
		click(gallery, R.id.listOutlets, 0);
		Activity food = start(next(gallery));
		// The description shows the name in normal case, unlike the capitals in the header.
		assertEquals("Char Koay Teow", text(food, R.id.textFoodName));
		assertTrue(text(food, R.id.textFoodDesc).startsWith("Flat rice noodles"));
		assertEquals(R.drawable.food_char_koay_teow, drawableId(food.findViewById(R.id.imageFoodPix)));
		assertEquals(0, openDatabases());
	}

	@Test
	public void databaseIsMadeOnceAndReused() {
		start(meal("lunch"));
		// The first start builds the database. The second finds the file and must reuse it, still
		// giving four rows: the header plus three outlets.
		Activity again = start(meal("lunch"));
		click(again, R.id.examplegallery, 1);
		assertEquals(4, ((ListView) again.findViewById(R.id.listOutlets)).getAdapter().getCount());
	}

	// Outlet tabs

	@Test
	public void outletRowOpensItsFourTabs() {
		Activity gallery = start(meal("lunch"));
		click(gallery, R.id.examplegallery, 1);
		// Row 1 is the first outlet after the header, Corner Wok.
		click(gallery, R.id.listOutlets, 1);
		TabActivity tabs = start(next(gallery));
		// Each tab's tag is "tab" followed by its label's resource id as a decimal number, so the
		// specs are found by that id.
		int[] labels = { R.string.tab_1, R.string.tab_2, R.string.tab_4, R.string.tab_5 };
		Class<?>[] contents = { TabStoryActivity.class, TabInfoActivity.class, TabNearbyActivity.class, LocalMapActivity.class };
		for (int t = 0; t < labels.length; t++) {
			// The content intent is read without starting it, and every tab must pass the outlet
			// name on.
			Intent content = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("tab" + labels[t])).getContentAsIntent();
			assertEquals(contents[t].getName(), content.getComponent().getClassName());
			assertEquals("Corner Wok", content.getStringExtra("outlet"));
		}
		assertTrue(((LinearLayout) tabs.findViewById(R.id.LinearAd)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void storyTabShowsTheOutletsStory() throws Exception {
		Activity story = tab("Corner Wok", R.string.tab_1);
		// The picture column of Corner Wok's row names the drawable char_koay_teow_bh.
		assertEquals("One cook, one wok and a queue that forms before the stall opens.", text(story, R.id.textStory));
		assertEquals(R.drawable.char_koay_teow_bh, drawableId(story.findViewById(R.id.imageOutlet1)));
		assertEquals(0, openDatabases());
	}

	@Test
	public void infoTabShowsTheOutletsDetails() throws Exception {
		Activity info = tab("Corner Wok", R.string.tab_2);
		// Views and values are paired by index; for example, textCloseDay must read "Monday".
		int[] views = { R.id.textName, R.id.textLocation, R.id.textFood, R.id.textAddress, R.id.textHours, R.id.textCloseDay,
				R.id.textCuisine, R.id.textCategory, R.id.textCurrency, R.id.textBudget };
		String[] values = { "Corner Wok", "George Town", "Char Koay Teow", "12 Lebuh Contoh, George Town", "11am - 10pm", "Monday",
				"Chinese", "Hawker stall", "RM", "6 - 10" };
		for (int i = 0; i < views.length; i++) {
			assertEquals(values[i], text(info, views[i]));
		}
		assertEquals(R.drawable.char_koay_teow_ls, drawableId(info.findViewById(R.id.imageOutlet2)));
		assertEquals(0, openDatabases());
	}

	@Test
	public void nearbyTabListsFiveOthersNearestFirst() throws Exception {
		Activity nearby = tab("Corner Wok", R.string.tab_4);
		// Corner Wok itself is not in the list, and the others are ordered by distance from it.
		assertEquals(Arrays.asList("Squid Cart", "Twin Lamps Nasi Kandar", "Shady Lane Cendol", "Night Lane Stall", "Bamboo Sieve Noodles"),
				column((ListView) nearby.findViewById(R.id.listOutlets), R.id.textName));
		// A nearby row opens that outlet's own tabs, so the tabs can lead from outlet to outlet.
		click(nearby, R.id.listOutlets, 0);
		Intent tabs = next(nearby);
		assertEquals(CustomTabsActivity.class.getName(), tabs.getComponent().getClassName());
		assertEquals("Squid Cart", tabs.getStringExtra("outlet"));
		assertEquals(0, openDatabases());
	}

	@Test
	public void mapTabCentresOneMarkerOnTheOutlet() {
		MapView map = tab("Corner Wok", R.string.tab_5).findViewById(R.id.mapView);
		// Coordinates are in microdegrees, so 5418000 is 5.418 degrees of latitude.
		assertEquals(20, map.getZoomLevel());
		assertEquals(5418000, map.getMapCenter().getLatitudeE6());
		assertEquals(100339000, map.getMapCenter().getLongitudeE6());
		// One overlay holding one marker is expected, and the marker's longitude matches the
		// centre.
		assertEquals(1, map.getOverlays().size());
		ItemizedOverlay<?> markers = (ItemizedOverlay<?>) map.getOverlays().get(0);
		assertEquals(1, markers.size());
		assertEquals(100339000, markers.getItem(0).getPoint().getLongitudeE6());
	}

	// Names that match no row

	@Test
	public void unknownNamesKeepTheDefaults() {
		Intent food = new Intent(RuntimeEnvironment.getApplication(), FoodDescriptionActivity.class).putExtra("food", "NO SUCH FOOD");
		// An unknown food leaves the layout's empty text instead of failing.
		assertEquals("", text(start(food), R.id.textFoodName));
		assertEquals("", text(tab("No Such Outlet", R.string.tab_2), R.id.textName));
		ListView nearby = tab("No Such Outlet", R.string.tab_4).findViewById(R.id.listOutlets);
		// With no matching outlet, the nearby list still fills, and Morning Leaf comes first.
		assertEquals("Morning Leaf", column(nearby, R.id.textName).get(0));
		MapView map = tab("No Such Outlet", R.string.tab_5).findViewById(R.id.mapView);
		// The stub MapView returns null until setCenter is called, so this passing shows that the
		// map tab sets a centre of 0, 0 when no row matches.
		assertEquals(0, map.getMapCenter().getLatitudeE6());
		assertEquals(0, map.getMapCenter().getLongitudeE6());
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T start(Intent intent) {
		try {
			// The class comes from the intent's component, so the intent must name an explicit
			// activity; an implicit one gives a null component and throws here.
			Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup runs create, start, postCreate, resume and visible, so the work of onCreate
			// and any database handling is complete when this returns.
			return Robolectric.buildActivity(activity, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// A class that is not found fails the test as an assertion.
			throw new AssertionError(e);
		}
	}

	private static <T extends Activity> T start(Class<T> activity) {
		return start(new Intent(RuntimeEnvironment.getApplication(), activity));
	}

	private static Intent meal(String meal) {
		return new Intent(RuntimeEnvironment.getApplication(), FoodGalleryActivity.class).putExtra("meal", meal);
	}

	// Starts the outlet's tabs, then the content of the tab with this label. The app reaches the
	// tabs through the food gallery, which makes the database that the map tab reads.
	private static <T extends Activity> T tab(String outlet, int label) {
		start(meal("lunch"));
		TabActivity tabs = start(new Intent(RuntimeEnvironment.getApplication(), CustomTabsActivity.class).putExtra("outlet", outlet));
		// The tab content is started on its own, outside the TabHost.
		return start(shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("tab" + label)).getContentAsIntent());
	}

	/**
	 * Passes a null view and uses the position as the id, so a listener that touches the view
	 * would throw.
	 */
	private static void click(Activity activity, int viewId, int position) {
		((AdapterView<?>) activity.findViewById(viewId)).performItemClick(null, position, position);
	}

	private static Intent next(Activity activity) {
		// Gives null when no activity was started, and removes the intent it returns from the
		// queue.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(Activity activity, int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}

	private static int drawableId(View image) {
		// Compares by the resource id that the drawable was created from, so it works only for
		// pictures set from a resource.
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	// The databases that the framework still holds open.
	private static int openDatabases() throws Exception {
		Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
		// getActiveDatabases is private and static, so it is made accessible and invoked with a
		// null receiver.
		active.setAccessible(true);
		return ((List<?>) active.invoke(null)).size();
	}

	private static List<String> column(ListView list, int viewId) {
		List<String> texts = new ArrayList<String>();
		// getView with a null convertView inflates a fresh row for every position, so all rows are
		// read, not only the visible ones.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(viewId)).getText().toString());
		}
		return texts;
	}
}
