/*
 * Gives Room the concrete database behind CaldatecRoomDb: the SQLite open helper, the invalidation
 * tracker and the single DAO. createOpenHelper wraps a RoomOpenHelper delegate, whose methods
 * RoomOpenHelper calls as the file is created, opened or migrated. createAllTables and
 * onValidateSchema must describe the same four tables. The identity hash written to
 * room_master_table must equal the hash handed to RoomOpenHelper. createInvalidationTracker names
 * the tables whose writes reach observers, clearAllTables empties them, and caldatecRoomDao builds
 * the DAO once and shares it.
 */
package com.caldatec.app.data.local.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written by hand in the form Room 2.2.5's compiler generates; Room.databaseBuilder finds it by
 * name. The tables match the SQL of CaldatecRoomDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CaldatecRoomDb_Impl extends CaldatecRoomDb {
  // Created on first use by caldatecRoomDao. It is volatile so that a thread reading it without
  // the lock sees a fully built DAO.
  private volatile CaldatecRoomDao _caldatecRoomDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate mirrors version = 1 in CaldatecRoomDb's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Creates all 38 userDetails columns as NOT NULL except dealsIn, with _id as the key. IF
        // NOT EXISTS lets the statement run without error when the table is already there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userDetails` (`_id` TEXT NOT NULL, `userEmail` TEXT NOT NULL, `username` TEXT NOT NULL, `userPublicName` TEXT NOT NULL, `userType` TEXT NOT NULL, `userCountry` TEXT NOT NULL, `userDp` TEXT NOT NULL, `userFcm` TEXT NOT NULL, `coverImage` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `userId` TEXT NOT NULL, `userGid` TEXT NOT NULL, `location` TEXT NOT NULL, `userReviews` TEXT NOT NULL, `userLikes` TEXT NOT NULL, `dealsIn` TEXT, `businessCity` TEXT NOT NULL, `businessFeatured` INTEGER NOT NULL, `businessNameEnglish` TEXT NOT NULL, `businessNameArabic` TEXT NOT NULL, `businessDescriptionEnglish` TEXT NOT NULL, `businessDescriptionArabic` TEXT NOT NULL, `businessCategory` TEXT NOT NULL, `businessSubCategory` TEXT NOT NULL, `address` TEXT NOT NULL, `addressAr` TEXT NOT NULL, `businessEmail` TEXT NOT NULL, `businessHours` TEXT NOT NULL, `leisureHours` TEXT NOT NULL, `locationLat` REAL NOT NULL, `locationLong` REAL NOT NULL, `logo` TEXT NOT NULL, `ratings` TEXT NOT NULL, `webLink` TEXT NOT NULL, `fbLink` TEXT NOT NULL, `instagramLink` TEXT NOT NULL, `youtubeLink` TEXT NOT NULL, `twitterLink` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        // userLikes holds one row per itemId, since that single column is the whole primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userLikes` (`itemId` TEXT NOT NULL, PRIMARY KEY(`itemId`))");
        // notification is keyed by createdAt, so two notifications with the same createdAt value
        // cannot both be stored; which one is kept depends on the DAO's conflict rule.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`createdAt` INTEGER NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `target` TEXT NOT NULL, `todo` TEXT NOT NULL, `image` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, PRIMARY KEY(`createdAt`))");
        // searchHistory is keyed by createdAt rather than searchWord, so the same word can appear
        // in several rows with different times.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`searchWord` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`createdAt`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row. On later opens RoomOpenHelper
        // compares this stored hash with the two hash strings given to its constructor and throws
        // when neither matches, so this literal and the first of those strings must change
        // together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f0c3a1e7d2b4c6e8a9f1b3d5c7e9a2b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables; room_master_table stays, and createAllTables rewrites
        // its row when it runs again.
        _db.execSQL("DROP TABLE IF EXISTS `userDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `userLikes`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
        _db.execSQL("DROP TABLE IF EXISTS `searchHistory`");
        // mCallbacks holds the RoomDatabase.Callback objects given to the builder and is null when
        // none were added, hence the guard; each callback is told the data was wiped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables exist and passes the new file to each registered callback in the
        // order they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection and prepares the invalidation tracker on it, both before any
        // callback sees the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before a migration touches the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after a migration, since createAllTables creates no triggers or views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column gives its name, SQL type, whether NOT NULL applies, its position in
        // the primary key (0 for none) and no default. For example, _id is TEXT, NOT NULL, and
        // position 1 of a one-column key.
        final HashMap<String, TableInfo.Column> _columnsUserDetails = new HashMap<String, TableInfo.Column>(38);
        _columnsUserDetails.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("userEmail", new TableInfo.Column("userEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("userPublicName", new TableInfo.Column("userPublicName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("userType", new TableInfo.Column("userType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("userCountry", new TableInfo.Column("userCountry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("userDp", new TableInfo.Column("userDp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("userFcm", new TableInfo.Column("userFcm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("coverImage", new TableInfo.Column("coverImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("userGid", new TableInfo.Column("userGid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("userReviews", new TableInfo.Column("userReviews", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("userLikes", new TableInfo.Column("userLikes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // dealsIn is the one column expected to accept null, matching its definition in
        // createAllTables; changing either side alone makes this table fail validation.
        _columnsUserDetails.put("dealsIn", new TableInfo.Column("dealsIn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("businessCity", new TableInfo.Column("businessCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // businessFeatured (INTEGER) and locationLat and locationLong (REAL) are the only columns
        // of this table that are not TEXT.
        _columnsUserDetails.put("businessFeatured", new TableInfo.Column("businessFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("businessNameEnglish", new TableInfo.Column("businessNameEnglish", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("businessNameArabic", new TableInfo.Column("businessNameArabic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("businessDescriptionEnglish", new TableInfo.Column("businessDescriptionEnglish", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("businessDescriptionArabic", new TableInfo.Column("businessDescriptionArabic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("businessCategory", new TableInfo.Column("businessCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("businessSubCategory", new TableInfo.Column("businessSubCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("addressAr", new TableInfo.Column("addressAr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("businessEmail", new TableInfo.Column("businessEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("businessHours", new TableInfo.Column("businessHours", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("leisureHours", new TableInfo.Column("leisureHours", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("locationLat", new TableInfo.Column("locationLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("locationLong", new TableInfo.Column("locationLong", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("ratings", new TableInfo.Column("ratings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("webLink", new TableInfo.Column("webLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("fbLink", new TableInfo.Column("fbLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("instagramLink", new TableInfo.Column("instagramLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("youtubeLink", new TableInfo.Column("youtubeLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDetails.put("twitterLink", new TableInfo.Column("twitterLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDetails = new TableInfo("userDetails", _columnsUserDetails, _foreignKeysUserDetails, _indicesUserDetails);
        // TableInfo.read takes the table's actual columns, foreign keys and indices from the open
        // file. A missing table reads back with no columns, which never equals the expected info.
        final TableInfo _existingUserDetails = TableInfo.read(_db, "userDetails");
        if (! _infoUserDetails.equals(_existingUserDetails)) {
          // The first table that differs ends the check, and later tables are not examined. The
          // message prints both the expected and the found layouts so the differing column can be
          // spotted.
          return new RoomOpenHelper.ValidationResult(false, "userDetails(com.caldatec.app.model.UserModel).\n"
                  + " Expected:\n" + _infoUserDetails + "\n"
                  + " Found:\n" + _existingUserDetails);
        }
        // userLikes is expected to hold only itemId, NOT NULL and the whole primary key.
        final HashMap<String, TableInfo.Column> _columnsUserLikes = new HashMap<String, TableInfo.Column>(1);
        _columnsUserLikes.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLikes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLikes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLikes = new TableInfo("userLikes", _columnsUserLikes, _foreignKeysUserLikes, _indicesUserLikes);
        final TableInfo _existingUserLikes = TableInfo.read(_db, "userLikes");
        if (! _infoUserLikes.equals(_existingUserLikes)) {
          return new RoomOpenHelper.ValidationResult(false, "userLikes(com.caldatec.app.model.UserLikes).\n"
                  + " Expected:\n" + _infoUserLikes + "\n"
                  + " Found:\n" + _existingUserLikes);
        }
        // notification expects seven columns, with the INTEGER createdAt as its only key column.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(7);
        _columnsNotification.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("todo", new TableInfo.Column("todo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(com.caldatec.app.model.NotificationModel).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // createdAt is listed last here, but map order plays no part, because columns are matched
        // by name.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchHistory.put("searchWord", new TableInfo.Column("searchWord", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("searchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "searchHistory");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "searchHistory(com.caldatec.app.model.SearchHistoryModel).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f0c3a1e7d2b4c6e8a9f1b3d5c7e9a2b", "a7c2e4f6b8d0193527c4e6f8a0b2d4e6");
    // The helper opens the file named in the configuration, caldatec_db as CaldatecRoomDb sets it,
    // and sends its lifecycle events to the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder; when none is set, Room uses its framework-backed
    // factory.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to any of these four tables notify the observers registered for them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "userDetails","userLikes","notification","searchHistory");
  }

  @Override
  public void clearAllTables() {
    // The check passes when main-thread queries are allowed, as CaldatecRoomDb's builder sets it;
    // otherwise it rejects a call from the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so a failure leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `userDetails`");
      _db.execSQL("DELETE FROM `userLikes`");
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `searchHistory`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so that a delete that throws still rolls the transaction back.
      super.endTransaction();
      // The checkpoint copies the write-ahead log into the main file so that VACUUM can shrink it.
      // SQLite cannot vacuum inside a transaction, so the inTransaction test skips VACUUM while an
      // outer transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CaldatecRoomDao caldatecRoomDao() {
    // Fast path without the lock once the DAO exists. The second null check inside the lock stops
    // two threads that both saw null from building two DAOs.
    if (_caldatecRoomDao != null) {
      return _caldatecRoomDao;
    } else {
      synchronized(this) {
        if(_caldatecRoomDao == null) {
          _caldatecRoomDao = new CaldatecRoomDao_Impl(this);
        }
        return _caldatecRoomDao;
      }
    }
  }
}
