/*
 * Declares Room access to the im_unreceived_message table: replacing inserts of a batch, reading
 * every row for one user, and deleting the rows for one user and sender pair.
 */
package com.wy.sdk.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface IMDaoUnreceivedMessage {

    @Insert( onConflict = OnConflictStrategy.REPLACE )
    List < Long > addList( List < IMDataUnreceivedMessage > infoList );

    @Query( "select * from im_unreceived_message where user_id = :userId" )
    List < IMDataUnreceivedMessage > getList( String userId );

    @Query( "delete from im_unreceived_message where user_id = :user_id and from_id = :from_id" )
    int delete( String user_id , String from_id );

}
