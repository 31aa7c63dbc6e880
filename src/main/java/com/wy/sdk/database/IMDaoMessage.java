/*
 * Declares the Room operations on im_message, each filtered by the owning userId. In this table,
 * isRead holds 1 for an unread message: the count queries sum it and reportRead turns 1 into 0.
 * Reads return IMMessage beans directly, while writes take IMDataMessage rows.
 */
package com.wy.sdk.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.wy.sdk.bean.IMMessage;

import java.util.List;

@Dao
public interface IMDaoMessage {

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	long add(IMDataMessage message);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	List<Long> addList(List<IMDataMessage> messageList);

	@Update(onConflict = OnConflictStrategy.REPLACE)
	int update(IMDataMessage message);

	@Query("delete from im_message where userId = :user_id and msgId = :msgId")
	int delete(String user_id,String msgId);

	@Query("delete from im_message where userId = :user_id and conversationId = :conversationId")
	int deleteByConversation(String user_id, String conversationId);

	@Query("update im_message set status = :status, timestamp = :timestamp where userId = :user_id and msgId = :id")
	int updateStatus(String user_id, String id, int status, long timestamp);

	@Query("update im_message set element = :element where userId = :user_id and msgId = :id")
	int updateElement(String user_id, String id, String element);

	/**
	 * Moves every message of this user at status 1 to status 3 in one statement and returns how
	 * many changed.
	 */
	@Query("update im_message set status = 3 where userId = :user_id and status = 1")
	int updateStatusToError(String user_id);

	@Query("update im_message set medUuid = :medUuid where userId = :user_id and msgId = :id")
	int updateMedUuid(String user_id, String id, String medUuid);

	/**
	 * Paging is by strictly older timestamp: pass the oldest timestamp from the previous page.
	 */
	@Query("select * from im_message where userId = :user_id and conversationId = :conversationId and timestamp < :timestamp order by timestamp desc limit :limit")
	List<IMMessage> getListByLimit(String user_id, String conversationId, long timestamp, int limit);

	/**
	 * Adds up isRead, so with 1 marking unread the result is the unread count; e.g. three unread
	 * and two read messages give 3.
	 */
	@Query("select sum(isRead) from im_message where userId = :user_id and conversationId = :conversationId")
	int getUnreadNum(String user_id, String conversationId);

	@Query("select sum(isRead) from im_message where userId = :user_id")
	int getUnreadNumTotal(String user_id);

	/**
	 * Only rows still at 1 are touched, so the returned count is how many messages were newly
	 * marked read.
	 */
	@Query("update im_message set isRead = 0 where userId = :user_id and conversationId = :conversationId and isRead = 1")
	int reportRead(String user_id, String conversationId);

	/**
	 * Newest message from that sender within this user's messages, by timestamp.
	 */
	@Query("select * from im_message where userId = :user_id and sender = :sender order by timestamp desc limit 1")
	@Transaction
	IMMessage getLastBySender(String user_id, String sender);

	@Query("select * from im_message where userId = :user_id and msgId = :msg_id")
	@Transaction
	IMMessage get(String user_id,String msg_id);

	/**
	 * msgId > 0 leaves out rows whose msgId does not compare above zero; results come oldest
	 * first.
	 */
	@Query("select * from im_message where userId = :user_id and status = :status and msgId > 0 order by timestamp asc")
	List<IMMessage> getListByStatus(String user_id, int status);

	@Query("select * from im_message where userId = :user_id and status = :status and conversationId = :conversationId and msgId > 0 order by timestamp asc")
	List<IMMessage> getListByStatus(String user_id, int status, String conversationId);

	/**
	 * Counts every stored message of the user, read or not.
	 */
	@Query("select count(*) from im_message where userId = :user_id")
	int getCount(String user_id);
}
