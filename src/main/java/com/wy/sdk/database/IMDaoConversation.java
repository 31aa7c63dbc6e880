/*
 * Declares the Room operations on im_conversation, each scoped by the owning userId. Inserts
 * replace on conflict. The two reads join each conversation with the partner's im_user and
 * im_friend_info rows and with its messages, producing IMConversation objects that carry an unread
 * count and a last-message preview. The implementation class runs every method inside a
 * transaction.
 */
package com.wy.sdk.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.wy.sdk.bean.IMConversation;

import java.util.List;

@Dao
public interface IMDaoConversation {

	/**
	 * REPLACE makes a key clash delete the old row before inserting, so add also works as an
	 * upsert.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	Long add(IMDataConversation conversation);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	List<Long> addList(List<IMDataConversation> conversationList);

	/**
	 * Overwrites the stored extra unread count; the reads add it to the per-message unread sum.
	 */
	@Query("update im_conversation set un_read_num = :un_read_num where userId = :user_id and conversationId = :conversationId")
	int updateUnReadNum(String user_id, String conversationId, int un_read_num);

	@Query("delete from im_conversation where userId = :user_id and conversationId = :conversationId")
	int delete(String user_id, String conversationId);

	@Query("delete from im_conversation where userId = :user_id and conversationId in(:conversationId)")
	int delete(String user_id, String[] conversationId);

	/**
	 * Groups by conversation, and with max(m.timestamp) as the only min/max aggregate, SQLite
	 * takes each group's message columns from its newest message. The u.userId > 0 filter drops
	 * conversations with no im_user row for the partner, since NULL > 0 is never true.
	 */
	@Query("select c.conversationId as id, c.type, u.userName as conversationName, u.portrait as conversationPortrait, " +
			"(sum(m.isRead) + c.un_read_num) as unReadNum, f.markup as conversationMarkup, f.silence, (f.friendUserId > 0) as isFriend, " +
			"u.updateTime as profileUpdateTime, m.msgId, m.sender, um.userName, um.portrait, fm.markup, m.element, m.msgType, " +
			"m.conversationId, m.timestamp, (m.isRead == 0) as isRead, m.status, m.extras, m.medUuid, " +
			"(f.friendUserId > 0 and m.msgId > 0) as friend, max(m.timestamp)" +
			" from im_conversation as c " +
			" left join im_user as u on u.userId = c.conversationId" +
			" left join im_friend_info as f on f.userId = c.userId and f.friendUserId = c.conversationId" +
			" left join im_message as m on m.userId = c.userId and m.conversationId = c.conversationId" +
			" left join im_user as um on um.userId = m.sender" +
			" left join im_friend_info as fm on fm.userId = c.userId and fm.friendUserId = m.sender " +
			"where c.userId = :user_id and u.userId > 0 " +
			"group by c.conversationId order by m.timestamp desc")
	@Transaction
	List<IMConversation> getList(String user_id);

	/**
	 * With no GROUP BY, the aggregates fold every joined message into one row, and that row's
	 * message columns come from the newest message, as in getList.
	 */
	@Query("select c.conversationId as id, c.type, u.userName as conversationName, u.portrait as conversationPortrait, " +
			"(sum(m.isRead) + c.un_read_num) as unReadNum, f.markup as conversationMarkup, f.silence, (f.friendUserId > 0) as isFriend, " +
			"u.updateTime as profileUpdateTime, m.msgId, m.sender, um.userName, um.portrait, fm.markup, m.element, m.msgType, " +
			"m.conversationId, m.timestamp, (m.isRead == 0) as isRead, m.status, m.extras, m.medUuid, " +
			"(f.friendUserId > 0) as friend, max(m.timestamp)" +
			" from im_conversation as c" +
			" left outer join im_user as u on u.userId = c.conversationId" +
			" left outer join im_friend_info as f on f.userId = c.userId and f.friendUserId = u.userId" +
			" left outer join im_message as m on m.userId = c.userId and m.conversationId = c.conversationId" +
			" left outer join im_user as um on um.userId = m.sender" +
			" left outer join im_friend_info as fm on fm.userId = :user_id and fm.friendUserId = um.userId" +
			" where c.userId = :user_id and c.conversationId = :conversationId")
	@Transaction
	IMConversation get(String user_id, String conversationId);
}
