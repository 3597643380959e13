/*
 * Combines a friend list with a list of online entries, then updates the Friend objects in place.
 * setOnlineFriends() matches entries by id and copies room info, and setFriendPhotoUrl() sets each
 * friend's photo URL from the username or id. Both do nothing when the friend list is null or
 * empty.
 */
package com.seltebex.texaspoker.slovenski.model;

import com.seltebex.texaspoker.slovenski.util.CommonTools;

import java.util.ArrayList;

public class TotalFriends {
	private ArrayList<Friend> friends;
	private ArrayList<OnlineFriend> onlineFriends;
	
	public TotalFriends() {
		super();
	}

	public TotalFriends(ArrayList<Friend> friends,
			ArrayList<OnlineFriend> onlineFriends) {
		super();
		this.friends = friends;
		this.onlineFriends = onlineFriends;
	}

	public ArrayList<Friend> getFriends() {
		return friends;
	}

	public void setFriends(ArrayList<Friend> friends) {
		this.friends = friends;
	}

	public ArrayList<OnlineFriend> getOnlineFriends() {
		return onlineFriends;
	}

	public void setOnlineFriends(ArrayList<OnlineFriend> onlineFriends) {
		this.onlineFriends = onlineFriends;
	}
	
	/**
	 * Compares every online entry with every friend. A match needs equal ids and a room id other
	 * than "0". Friends that don't match keep their previous online state.
	 */
	public void setOnlineFriends(){
	   if(friends!=null&&friends.size()!=0){
		   if(onlineFriends!=null&&onlineFriends.size()!=0){
			   for(OnlineFriend onlineFriend:onlineFriends){
				   for(Friend friend:friends){
					   if(friend.id.equals(onlineFriend.fid)&&!"0".equals(onlineFriend.roomid)){
					   		friend.setbOnline(true);
					   		friend.setRoom_type(onlineFriend.room_type);
					   		friend.setRoomid(onlineFriend.roomid);
					   }
				   }
			   }
		   }
	   }
	}
	
	public void setFriendPhotoUrl(){
		if(friends!=null&&friends.size()!=0){
			for(Friend friend:friends){
				String imageUrl=null;
				// A numeric username selects the Facebook URL built from that username. Anything
				// else parses the friend's id into an int for the visitor URL.
				if(CommonTools.isNumeric(friend.getUsername())){//Facebook user
					imageUrl=Constant.getFacebookPhotoUrl(friend.getUsername(), 60);
				}else{
					int iId=Integer.valueOf(friend.getId());
					imageUrl=Constant.getVisitorPhotoUrl(iId);
				}
				friend.setPhotoUrl(imageUrl);
			}
		}
	}
}
