/*
 * Stores and loads the app's local data in four SQLite tables through Room: search history, a
 * single user profile, liked item ids and saved notifications. The constructor prepares one insert
 * adapter per table and one reusable delete statement per clear or remove action, and every method
 * uses these against the same RoomDatabase. Writes bind model fields to numbered placeholders, and
 * reads map cursor columns back onto model setters. Five converter objects turn the profile's
 * structured fields to text on the way in and back on the way out. Each public method works alone,
 * so callers need no set order of calls.
 */
package com.caldatec.app.data.local.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caldatec.app.model.NotificationModel;
import com.caldatec.app.model.SearchHistoryModel;
import com.caldatec.app.model.UserLikes;
import com.caldatec.app.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CaldatecRoomDao against the RoomDatabase passed in. Each write runs in its own
 * transaction, and each read closes its cursor and releases its query before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CaldatecRoomDao_Impl implements CaldatecRoomDao {
  // Shared by every adapter, statement and query in this class; all transactions begin and end on
  // it.
  private final RoomDatabase __db;

  // Each converter is created once per instance and used in both directions, so the text a write
  // produces is the text the matching read parses.
  private final LocationConverter __locationConverter = new LocationConverter();

  private final UserReviewConverter __userReviewConverter = new UserReviewConverter();

  // This one converter serves two profile columns, userLikes and dealsIn, and updateDealsIn also
  // uses it; changing its format changes all three paths at once.
  private final UserLikesConverter __userLikesConverter = new UserLikesConverter();

  private final BusinessCategoryConverter __businessCategoryConverter = new BusinessCategoryConverter();

  private final BusinessSubcategoryConverter __businessSubcategoryConverter = new BusinessSubcategoryConverter();

  // Holds the insert statement for searchHistory; the bind method below fills its three
  // placeholders for each row inserted.
  private final EntityInsertionAdapter<SearchHistoryModel> __insertionAdapterOfSearchHistoryModel;

  // Holds the 38-column insert for userDetails, the widest statement in the class.
  private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

  private final EntityInsertionAdapter<UserLikes> __insertionAdapterOfUserLikes;

  private final EntityInsertionAdapter<NotificationModel> __insertionAdapterOfNotificationModel;

  // These shared statements take no per-call data except the one for removing a like, and each is
  // borrowed and returned around a single execution.
  private final SharedSQLiteStatement __preparedStmtOfClearSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfClearUserDetails;

  // The only shared statement with a parameter, so removeLike must bind position 1 before
  // executing it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveLike;

  private final SharedSQLiteStatement __preparedStmtOfClearLikes;

  private final SharedSQLiteStatement __preparedStmtOfClearNotifications;

  // Only builds objects: each adapter and shared statement keeps its SQL in createQuery, and
  // SharedSQLiteStatement compiles that text when a statement is first acquired, not here.
  public CaldatecRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryModel = new EntityInsertionAdapter<SearchHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that clashes with a unique or primary
        // key constraint and insert the new one, so repeated inserts do not fail.
        return "INSERT OR REPLACE INTO `searchHistory` (`createdAt`,`searchWord`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistoryModel value) {
        // Placeholder positions are 1-based and follow the column list in createQuery, so position
        // 1 is createdAt, 2 searchWord and 3 type; adding a column means changing both methods
        // together.
        statement.bindLong(1, value.getCreatedAt());
        // Each nullable String gets an explicit bindNull, since bindString does not accept null,
        // and the column then stores SQL NULL.
        if (value.getSearchWord() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSearchWord());
        }
        if (value.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getType());
        }
      }
    };
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // Every bind index below must match the position of its column in this list, counted from
        // 1, for example location at 13 and twitterLink at 38.
        return "INSERT OR REPLACE INTO `userDetails` (`_id`,`userEmail`,`username`,`userPublicName`,`userType`,`userCountry`,`userDp`,`userFcm`,`coverImage`,`phoneNumber`,`userId`,`userGid`,`location`,`userReviews`,`userLikes`,`dealsIn`,`businessCity`,`businessFeatured`,`businessNameEnglish`,`businessNameArabic`,`businessDescriptionEnglish`,`businessDescriptionArabic`,`businessCategory`,`businessSubCategory`,`address`,`addressAr`,`businessEmail`,`businessHours`,`leisureHours`,`locationLat`,`locationLong`,`logo`,`ratings`,`webLink`,`fbLink`,`instagramLink`,`youtubeLink`,`twitterLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserModel value) {
        // Plain String fields follow one pattern: null becomes SQL NULL and any other value is
        // stored as given.
        if (value.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.get_id());
        }
        if (value.getUserEmail() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserEmail());
        }
        if (value.getUsername() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUsername());
        }
        if (value.getUserPublicName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserPublicName());
        }
        if (value.getUserType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserType());
        }
        if (value.getUserCountry() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getUserCountry());
        }
        if (value.getUserDp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getUserDp());
        }
        if (value.getUserFcm() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getUserFcm());
        }
        if (value.getCoverImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCoverImage());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPhoneNumber());
        }
        if (value.getUserId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getUserId());
        }
        if (value.getUserGid() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUserGid());
        }
        // Structured fields are first turned into text by their converter; whatever the converter
        // returns, including null, decides between bindString and bindNull.
        final String _tmp = __locationConverter.fromLocationToJson(value.getLocation());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        final String _tmp_1 = __userReviewConverter.fromUserReviewToJson(value.getUserReviews());
        if (_tmp_1 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_1);
        }
        // userLikes goes through the converter whose method is named fromLocationToJson, and the
        // read path reverses it with jsonToLocation from the same object.
        final String _tmp_2 = __userLikesConverter.fromLocationToJson(value.getUserLikes());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_2);
        }
        // dealsIn uses that same converter, so it is stored in the same text form as userLikes.
        final String _tmp_3 = __userLikesConverter.fromLocationToJson(value.getDealsIn());
        if (_tmp_3 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_3);
        }
        if (value.getBusinessCity() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getBusinessCity());
        }
        // businessFeatured is a primitive int widened to long here and read back with getInt, so a
        // value such as 1 comes back as 1 as long as it fits in an int.
        statement.bindLong(18, value.getBusinessFeatured());
        if (value.getBusinessNameEnglish() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getBusinessNameEnglish());
        }
        if (value.getBusinessNameArabic() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getBusinessNameArabic());
        }
        if (value.getBusinessDescriptionEnglish() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getBusinessDescriptionEnglish());
        }
        if (value.getBusinessDescriptionArabic() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getBusinessDescriptionArabic());
        }
        // Category and subcategory use separate converter classes, even though both methods share
        // the name fromBusinessCategoryToJson.
        final String _tmp_4 = __businessCategoryConverter.fromBusinessCategoryToJson(value.getBusinessCategory());
        if (_tmp_4 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_4);
        }
        final String _tmp_5 = __businessSubcategoryConverter.fromBusinessCategoryToJson(value.getBusinessSubCategory());
        if (_tmp_5 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_5);
        }
        if (value.getAddress() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getAddress());
        }
        if (value.getAddressAr() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getAddressAr());
        }
        if (value.getBusinessEmail() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getBusinessEmail());
        }
        if (value.getBusinessHours() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getBusinessHours());
        }
        if (value.getLeisureHours() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, value.getLeisureHours());
        }
        // The coordinates are primitive doubles, so they are always bound and can never be stored
        // as NULL through this path.
        statement.bindDouble(30, value.getLocationLat());
        statement.bindDouble(31, value.getLocationLong());
        if (value.getLogo() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getLogo());
        }
        if (value.getRatings() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, value.getRatings());
        }
        if (value.getWebLink() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.getWebLink());
        }
        if (value.getFbLink() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.getFbLink());
        }
        if (value.getInstagramLink() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, value.getInstagramLink());
        }
        if (value.getYoutubeLink() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, value.getYoutubeLink());
        }
        if (value.getTwitterLink() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, value.getTwitterLink());
        }
      }
    };
    this.__insertionAdapterOfUserLikes = new EntityInsertionAdapter<UserLikes>(__db) {
      @Override
      public String createQuery() {
        // The table has one column, so a repeated itemId either replaces the old row under a key
        // constraint or is added again, depending on the table's constraints.
        return "INSERT OR REPLACE INTO `userLikes` (`itemId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserLikes value) {
        if (value.getItemId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getItemId());
        }
      }
    };
    this.__insertionAdapterOfNotificationModel = new EntityInsertionAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        // createdAt comes first and is bound as a long; the other six columns are nullable text.
        return "INSERT OR REPLACE INTO `notification` (`createdAt`,`title`,`message`,`target`,`todo`,`image`,`thumbnail`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NotificationModel value) {
        // A primitive long, so it is always bound and 0 is stored as 0 rather than NULL.
        statement.bindLong(1, value.getCreatedAt());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMessage());
        }
        if (value.getTarget() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTarget());
        }
        if (value.getTodo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTodo());
        }
        if (value.getImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getImage());
        }
        if (value.getThumbnail() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getThumbnail());
        }
      }
    };
    this.__preparedStmtOfClearSearchHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The DELETE has no WHERE clause, so it empties the whole table; the same holds for the
        // other clear statements below.
        final String _query = "DELETE FROM searchHistory";
        return _query;
      }
    };
    this.__preparedStmtOfClearUserDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM userDetails";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound by removeLike before each run.
        final String _query = "DELETE FROM userLikes WHERE itemId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearLikes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM userLikes";
        return _query;
      }
    };
    this.__preparedStmtOfClearNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  // Inserts one search entry, replacing a conflicting row as the adapter's SQL directs.
  @Override
  public void insertSearches(final SearchHistoryModel word) {
    // Throws if called from inside a suspending Room transaction, before any work begins.
    __db.assertNotSuspendingTransaction();
    // The insert runs between begin and setTransactionSuccessful; if it throws, the success flag
    // is never set and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryModel.insert(word);
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, whether the insert succeeded or threw.
      __db.endTransaction();
    }
  }

  // Writes the whole profile in one statement; with OR REPLACE a conflicting existing row is
  // swapped out, not merged field by field.
  @Override
  public void insertUser(final UserModel user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserModel.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one liked item id in its own transaction.
  @Override
  public void insertUserLike(final UserLikes like) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserLikes.insert(like);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one notification in its own transaction, using the same begin, mark, end order as the
  // other inserts.
  @Override
  public void insertNotification(final NotificationModel notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationModel.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every saved search.
  @Override
  public void clearSearchHistory() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts, so a failure here leaves no
    // transaction open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSearchHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the borrowed statement goes back to the shared
      // statement whether the delete succeeded or threw.
      __preparedStmtOfClearSearchHistory.release(_stmt);
    }
  }

  // Empties userDetails, after which getUserDetails returns null.
  @Override
  public void clearUserDetails() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserDetails.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUserDetails.release(_stmt);
    }
  }

  // Deletes the rows whose itemId equals the argument; if none match, nothing changes and no error
  // is raised.
  @Override
  public void removeLike(final String itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveLike.acquire();
    // A null itemId binds NULL, and in SQL itemId=NULL is never true, so that call deletes no
    // rows.
    if (itemId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, itemId);
    }
    // Binding happens outside the transaction; only the delete itself is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveLike.release(_stmt);
    }
  }

  // Removes every stored like in one statement.
  @Override
  public void clearLikes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLikes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearLikes.release(_stmt);
    }
  }

  // Removes every saved notification.
  @Override
  public void clearNotifications() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearNotifications.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearNotifications.release(_stmt);
    }
  }

  // Returns all search entries oldest first by createdAt; for rows with createdAt 300 and 100 the
  // list is [100, 300], and an empty table gives an empty list, never null.
  @Override
  public List<SearchHistoryModel> getSearchHistory() {
    final String _sql = "SELECT * FROM searchHistory ORDER BY createdAt";
    // The 0 is the number of bound arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied first and no cancellation signal
    // is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfSearchWord = CursorUtil.getColumnIndexOrThrow(_cursor, "searchWord");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Presized to the row count so the list does not grow while rows are added.
      final List<SearchHistoryModel> _result = new ArrayList<SearchHistoryModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpSearchWord;
        _tmpSearchWord = _cursor.getString(_cursorIndexOfSearchWord);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        // The constructor takes only word and type, so createdAt must be set afterwards or the
        // item would keep the model's default.
        final SearchHistoryModel _item = new SearchHistoryModel(_tmpSearchWord,_tmpType);
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns both resources even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Rebuilds one UserModel from the table, or returns null when the table has no rows.
  @Override
  public UserModel getUserDetails() {
    final String _sql = "SELECT * FROM userDetails";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 38 indexes are resolved up front, so a missing column fails before any row is read.
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfUserPublicName = CursorUtil.getColumnIndexOrThrow(_cursor, "userPublicName");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfUserCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "userCountry");
      final int _cursorIndexOfUserDp = CursorUtil.getColumnIndexOrThrow(_cursor, "userDp");
      final int _cursorIndexOfUserFcm = CursorUtil.getColumnIndexOrThrow(_cursor, "userFcm");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserGid = CursorUtil.getColumnIndexOrThrow(_cursor, "userGid");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfUserReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "userReviews");
      final int _cursorIndexOfUserLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "userLikes");
      final int _cursorIndexOfDealsIn = CursorUtil.getColumnIndexOrThrow(_cursor, "dealsIn");
      final int _cursorIndexOfBusinessCity = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCity");
      final int _cursorIndexOfBusinessFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "businessFeatured");
      final int _cursorIndexOfBusinessNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "businessNameEnglish");
      final int _cursorIndexOfBusinessNameArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "businessNameArabic");
      final int _cursorIndexOfBusinessDescriptionEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDescriptionEnglish");
      final int _cursorIndexOfBusinessDescriptionArabic = CursorUtil.getColumnIndexOrThrow(_cursor, "businessDescriptionArabic");
      final int _cursorIndexOfBusinessCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCategory");
      final int _cursorIndexOfBusinessSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "businessSubCategory");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressAr = CursorUtil.getColumnIndexOrThrow(_cursor, "addressAr");
      final int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "businessEmail");
      final int _cursorIndexOfBusinessHours = CursorUtil.getColumnIndexOrThrow(_cursor, "businessHours");
      final int _cursorIndexOfLeisureHours = CursorUtil.getColumnIndexOrThrow(_cursor, "leisureHours");
      final int _cursorIndexOfLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLat");
      final int _cursorIndexOfLocationLong = CursorUtil.getColumnIndexOrThrow(_cursor, "locationLong");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "ratings");
      final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webLink");
      final int _cursorIndexOfFbLink = CursorUtil.getColumnIndexOrThrow(_cursor, "fbLink");
      final int _cursorIndexOfInstagramLink = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramLink");
      final int _cursorIndexOfYoutubeLink = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeLink");
      final int _cursorIndexOfTwitterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterLink");
      final UserModel _result;
      // Only the first row is read; any further rows in userDetails are ignored.
      if(_cursor.moveToFirst()) {
        _result = new UserModel();
        final String _tmp_id;
        // With an SQLite cursor, getString on a NULL column returns null, so fields stored as NULL
        // come back as null.
        _tmp_id = _cursor.getString(_cursorIndexOf_id);
        _result.set_id(_tmp_id);
        final String _tmpUserEmail;
        _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        _result.setUserEmail(_tmpUserEmail);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpUserPublicName;
        _tmpUserPublicName = _cursor.getString(_cursorIndexOfUserPublicName);
        _result.setUserPublicName(_tmpUserPublicName);
        final String _tmpUserType;
        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        _result.setUserType(_tmpUserType);
        final String _tmpUserCountry;
        _tmpUserCountry = _cursor.getString(_cursorIndexOfUserCountry);
        _result.setUserCountry(_tmpUserCountry);
        final String _tmpUserDp;
        _tmpUserDp = _cursor.getString(_cursorIndexOfUserDp);
        _result.setUserDp(_tmpUserDp);
        final String _tmpUserFcm;
        _tmpUserFcm = _cursor.getString(_cursorIndexOfUserFcm);
        _result.setUserFcm(_tmpUserFcm);
        final String _tmpCoverImage;
        _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        _result.setCoverImage(_tmpCoverImage);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpUserGid;
        _tmpUserGid = _cursor.getString(_cursorIndexOfUserGid);
        _result.setUserGid(_tmpUserGid);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLocation);
        // Each structured column is read as text and parsed back by the same converter instance
        // that wrote it.
        _result.setLocation(__locationConverter.jsonToLocation(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfUserReviews);
        _result.setUserReviews(__userReviewConverter.jsonToUserReview(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUserLikes);
        // userLikes and dealsIn both go through jsonToLocation on the userLikes converter,
        // mirroring the write path.
        _result.setUserLikes(__userLikesConverter.jsonToLocation(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDealsIn);
        _result.setDealsIn(__userLikesConverter.jsonToLocation(_tmp_3));
        final String _tmpBusinessCity;
        _tmpBusinessCity = _cursor.getString(_cursorIndexOfBusinessCity);
        _result.setBusinessCity(_tmpBusinessCity);
        final int _tmpBusinessFeatured;
        // A NULL in this column reads as 0 with an SQLite cursor, since getInt returns a
        // primitive.
        _tmpBusinessFeatured = _cursor.getInt(_cursorIndexOfBusinessFeatured);
        _result.setBusinessFeatured(_tmpBusinessFeatured);
        final String _tmpBusinessNameEnglish;
        _tmpBusinessNameEnglish = _cursor.getString(_cursorIndexOfBusinessNameEnglish);
        _result.setBusinessNameEnglish(_tmpBusinessNameEnglish);
        final String _tmpBusinessNameArabic;
        _tmpBusinessNameArabic = _cursor.getString(_cursorIndexOfBusinessNameArabic);
        _result.setBusinessNameArabic(_tmpBusinessNameArabic);
        final String _tmpBusinessDescriptionEnglish;
        _tmpBusinessDescriptionEnglish = _cursor.getString(_cursorIndexOfBusinessDescriptionEnglish);
        _result.setBusinessDescriptionEnglish(_tmpBusinessDescriptionEnglish);
        final String _tmpBusinessDescriptionArabic;
        _tmpBusinessDescriptionArabic = _cursor.getString(_cursorIndexOfBusinessDescriptionArabic);
        _result.setBusinessDescriptionArabic(_tmpBusinessDescriptionArabic);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfBusinessCategory);
        _result.setBusinessCategory(__businessCategoryConverter.jsonToBusinessCategory(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfBusinessSubCategory);
        _result.setBusinessSubCategory(__businessSubcategoryConverter.jsonToBusinessCategory(_tmp_5));
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpAddressAr;
        _tmpAddressAr = _cursor.getString(_cursorIndexOfAddressAr);
        _result.setAddressAr(_tmpAddressAr);
        final String _tmpBusinessEmail;
        _tmpBusinessEmail = _cursor.getString(_cursorIndexOfBusinessEmail);
        _result.setBusinessEmail(_tmpBusinessEmail);
        final String _tmpBusinessHours;
        _tmpBusinessHours = _cursor.getString(_cursorIndexOfBusinessHours);
        _result.setBusinessHours(_tmpBusinessHours);
        final String _tmpLeisureHours;
        _tmpLeisureHours = _cursor.getString(_cursorIndexOfLeisureHours);
        _result.setLeisureHours(_tmpLeisureHours);
        final double _tmpLocationLat;
        // The coordinates likewise read as 0.0 when the stored value is NULL.
        _tmpLocationLat = _cursor.getDouble(_cursorIndexOfLocationLat);
        _result.setLocationLat(_tmpLocationLat);
        final double _tmpLocationLong;
        _tmpLocationLong = _cursor.getDouble(_cursorIndexOfLocationLong);
        _result.setLocationLong(_tmpLocationLong);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _result.setLogo(_tmpLogo);
        final String _tmpRatings;
        _tmpRatings = _cursor.getString(_cursorIndexOfRatings);
        _result.setRatings(_tmpRatings);
        final String _tmpWebLink;
        _tmpWebLink = _cursor.getString(_cursorIndexOfWebLink);
        _result.setWebLink(_tmpWebLink);
        final String _tmpFbLink;
        _tmpFbLink = _cursor.getString(_cursorIndexOfFbLink);
        _result.setFbLink(_tmpFbLink);
        final String _tmpInstagramLink;
        _tmpInstagramLink = _cursor.getString(_cursorIndexOfInstagramLink);
        _result.setInstagramLink(_tmpInstagramLink);
        final String _tmpYoutubeLink;
        _tmpYoutubeLink = _cursor.getString(_cursorIndexOfYoutubeLink);
        _result.setYoutubeLink(_tmpYoutubeLink);
        final String _tmpTwitterLink;
        _tmpTwitterLink = _cursor.getString(_cursorIndexOfTwitterLink);
        _result.setTwitterLink(_tmpTwitterLink);
      } else {
        // An empty table yields null, so callers must handle a missing profile.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one string per userDetails row: the raw stored text of its dealsIn column, not passed
  // through the converter.
  @Override
  public List<String> getDealsIn() {
    final String _sql = "SELECT dealsIn FROM userDetails";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only column in this SELECT, so no name lookup is needed.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every stored like as a new UserLikes built from its itemId, or an empty list when
  // there are none.
  @Override
  public List<UserLikes> getUserLikes() {
    final String _sql = "SELECT * FROM userLikes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final List<UserLikes> _result = new ArrayList<UserLikes>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserLikes _item;
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        _item = new UserLikes(_tmpItemId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns saved notifications ordered by createdAt ascending, so the oldest comes first.
  @Override
  public List<NotificationModel> getSavedNotifications() {
    final String _sql = "SELECT * FROM notification ORDER BY createdAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "todo");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationModel _item;
        // Built with the no-argument constructor and filled only through setters, unlike the
        // search history read.
        _item = new NotificationModel();
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpTarget;
        _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
        _item.setTarget(_tmpTarget);
        final String _tmpTodo;
        _tmpTodo = _cursor.getString(_cursorIndexOfTodo);
        _item.setTodo(_tmpTodo);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item.setThumbnail(_tmpThumbnail);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Overwrites the dealsIn column of every userDetails row, because the statement has no WHERE
  // clause. The list is stored as one value, the same converter text insertUser writes.
  // The statement is compiled on each call instead of coming from the shared pool.
  @Override
  public void updateDealsIn(final List<String> deals) {
    // The check runs first, before the SQL is built or compiled.
    __db.assertNotSuspendingTransaction();
    // Builds the text "UPDATE userDetails SET dealsIn = ?", since appendPlaceholders with a count
    // of 1 appends one question mark.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE userDetails SET dealsIn = ");
    StringUtil.appendPlaceholders(_stringBuilder, 1);
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // The deals list is turned into text by the userLikes converter, the same form insertUser
    // stores and getDealsIn returns.
    _stmt.bindString(1, __userLikesConverter.fromLocationToJson(deals));
    // Only the update runs inside the transaction; compiling and binding happen before it starts.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction, committing only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }
}
