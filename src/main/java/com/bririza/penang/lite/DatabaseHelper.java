/*
 * Builds penang.db once, in one transaction, from three assets: SQL statements in schema.sql and
 * tab-separated rows in food.tsv and outlet.tsv. It then serves the database read-only. Callers
 * must run createDataBase before openDataBase, because openDataBase opens the file by path and
 * fails when the file does not exist. close releases both the read-only handle and the helper's
 * own. The SQLiteOpenHelper callbacks do nothing, so the version number never drives a migration.
 */
package com.bririza.penang.lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The app's database. createDataBase() builds it on first use from the schema and rows shipped in
 * assets; every helper afterwards opens that same database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "penang.db";

	private Context myContext;
	private SQLiteDatabase myDataBase;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	public void createDataBase() throws IOException {
		// Only the file's existence is checked, not its tables, so an existing file is never
		// rebuilt.
		if (myContext.getDatabasePath(DB_NAME).exists()) {
			return;
		}
		// The assets are read before the database file is made, so an unreadable asset leaves no
		// empty database behind.
		String[] schema = readAsset("schema.sql").split(";");
		// A trailing newline adds no empty row, because String.split drops trailing empty strings.
		String[] foodRows = readAsset("food.tsv").split("\n");
		String[] outletRows = readAsset("outlet.tsv").split("\n");

		// getWritableDatabase creates the empty file here. onCreate leaves it empty, so every
		// table comes from the schema statements below.
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (String statement : schema) {
				// Splitting on semicolons leaves blank pieces, such as the one after the final
				// semicolon, and these are skipped. A semicolon inside a quoted value would also
				// split its statement.
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
			insertRows(db, "food", foodRows);
			insertRows(db, "outlet", outletRows);
			// Without this call, endTransaction rolls back every table and row.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void openDataBase() throws SQLException {
		// Opening by path bypasses the helper, so this handle is separate from the one
		// getReadableDatabase returns. It is read-only, and any write through it throws.
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	// Closes the database that openDataBase opened, with the helper's own.
	@Override
	public synchronized void close() {
		// myDataBase is null when openDataBase was never called or threw.
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	// The first line names the columns; each line after it is one row, its fields tab-separated
	// in that order.
	private void insertRows(SQLiteDatabase db, String table, String[] lines) {
		// An asset with no text never reaches this line, because Scanner.next throws on empty
		// input.
		String[] columns = lines[0].split("\t");
		for (int n = 1; n < lines.length; n++) {
			// A row with fewer fields than columns throws ArrayIndexOutOfBoundsException, and
			// extra fields are ignored. split drops trailing empty fields, so "a\tb\t" gives two
			// fields; with three columns it fails at c = 2.
			String[] fields = lines[n].split("\t");
			ContentValues values = new ContentValues();
			for (int c = 0; c < columns.length; c++) {
				// Every value is put as a string; the column affinity in the schema decides how
				// SQLite stores it.
				values.put(columns[c], fields[c]);
			}
			// A constraint failure throws here and aborts the whole transaction in createDataBase.
			db.insertOrThrow(table, null, values);
		}
	}

	private String readAsset(String name) throws IOException {
		Scanner scanner = new Scanner(myContext.getAssets().open(name), "UTF-8");
		// The \A delimiter matches only at the start of the input, so next() returns the whole
		// asset as one token.
		String text = scanner.useDelimiter("\\A").next();
		scanner.close();
		return text;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables are made by createDataBase from the assets.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
