/*
 * Room access to im_seq rows keyed by user and conversation. add replaces on conflict, and delete
 * removes every row for that pair whose seq is at or below the given value; e.g. seq 10 drops 7
 * and 10 but keeps 11.
 */
package com.wy.sdk.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface IMDaoSeq {

	@Query("select * from im_seq where userId = :user_id and conversationId = :conversationId")
	IMDataSeq get(String user_id, String conversationId);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	long add(IMDataSeq seq);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	List<Long> addList(List<IMDataSeq> seq);

	@Query("delete from im_seq where userId = :user_id and conversationId = :conversationId and seq <= :seq")
	int delete(String user_id, String conversationId, long seq);
}
