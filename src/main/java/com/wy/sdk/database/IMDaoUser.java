/*
 * Declares Room access to the im_user profile table and the im_friend link table. Friend rows hold
 * the owner's id in the friendId column and the friend's id in the userId column. Every friend
 * query and update therefore binds :userId to friendId and :friendId to userId. Inserts replace
 * conflicting rows and return row ids, while update and delete methods return the number of rows
 * changed.
 */
package com.wy.sdk.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.wy.sdk.bean.IMUserProfile;

import java.util.Collection;
import java.util.List;

@Dao
public interface IMDaoUser {

    @Insert( onConflict = OnConflictStrategy.REPLACE )
    long add( IMDataUser userProfile );

    @Insert( onConflict = OnConflictStrategy.REPLACE )
    List < Long > addList( Collection < IMDataUser > userProfileList );

    @Insert( onConflict = OnConflictStrategy.REPLACE )
    long addFriend( IMDataFriendInfo friendInfo );

    @Insert( onConflict = OnConflictStrategy.REPLACE )
    List < Long > addFriendList( Collection < IMDataFriendInfo > friendInfoList );

    @Query( "delete from im_user where userId = :userId" )
    int delete( String userId );

    @Query( "delete from im_friend where friendId = :userId and userId = :friendId" )
    int deleteFriend( String userId , String friendId );

    /**
     * The left join still returns the profile when no link row exists, with markup then null; when
     * im_user has no row for friendId, the result is null.
     */
    @Query( "select a.*, b.markup from im_user a left join im_friend b on b.friendId = :userId and b.userId = a.userId where a.userId = :friendId" )
    IMUserProfile get( String userId , String friendId );

    /**
     * Inner joins keep only users that have both a profile and a link row for this owner; rows
     * sort by headStr, then by uptime cast to a number so text values compare numerically.
     */
    @Query( "select a.*, c.userName as friendName, c.headStr, b.markup from im_user a join im_friend b on a.userId = b.userId join im_user c on b.userId = c.userId where b.friendId = :userId order by c.headStr asc, cast(uptime as decimal) asc" )
    List < IMUserProfile > getFriendList( String userId );

    /**
     * 搜索好友：
     * 1. 按备注(markup)或昵称(userName)模糊匹配
     * 2. 按全拼跟简拼
     * 3. 按首字母
     */
    @Query( "select a.*, c.userName as friendName, c.headStr, b.markup from im_user a join im_friend b on a.userId = b.userId join im_user c on b.userId = c.userId where b.friendId = :userId and (b.markup like '%'||:keyword||'%' or c.userName like '%'||:keyword||'%' or c.headStr like :keyword||'%' or c.pinyinFull like :keyword||'%' or c.pinyin like :keyword||'%')" )
    List < IMUserProfile > searchFriendList( String userId , String keyword );

    @Query( "update im_user set gender = :gender where userId = :userId" )
    int updateGender( String userId , int gender );

    @Query( "update im_user set userName = :userName where userId = :userId" )
    int updateUserName( String userId , String userName );

    @Query( "update im_user set signature = :signature where userId = :userId" )
    int updateSignature( String userId , String signature );

    @Query( "update im_user set portrait = :portrait where userId = :userId" )
    int updatePortrait( String userId , String portrait );

    @Query( "update im_friend set silence = :silence where friendId = :userId and userId = :friendId" )
    int updateFriendSilence( String userId , String friendId , int silence );

    @Query( "update im_friend set markup = :markup where friendId = :userId and userId = :friendId" )
    int updateFriendMarkup( String userId , String friendId , String markup );

    /**
     * shield is set on the profile row in im_user, not on the friend link where silence and markup
     * live.
     */
    @Query( "update im_user set shield = :shield where userId = :userId" )
    int updateUserShield( String userId , int shield );
}
