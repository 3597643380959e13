/*
 * Converts between raw message payloads and ByteHashMap field maps for the poker client's messages
 * in both directions. Each nested class holds byte constants that serve only as map keys for one
 * message layout. The static decode method picks a decoder by command code, and encode picks an
 * encoder the same way. Decoders wrap the payload in a NetworkInputStream and read fields in wire
 * order, where a count read earlier sets how many records follow and a type byte sets which fields
 * come next. Encoders write map values to a NetworkOutputStream in a fixed order and return the
 * bytes collected in the backing ByteArrayOutputStream, and an IOException from either side
 * becomes a null result at decode or encode.
 */
package com.seltebex.texaspoker.slovenski.communication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CommandBody {
	public final static int MAX_ROOM_NUM = 50;
	private static final String TAG = "CommandBody";

	/**
	 * Keys for the automatic buy-in message. decodeServerAUTOBUYIN reads a byte, two ints and a
	 * long in the order of these keys. The values are map keys only, so they must be distinct
	 * within one map but need not match byte offsets on the wire.
	 */
	public final static class Enum_SERVER_AUTO_BUYIN{
		public final static byte buyin_type 			= 1;
		public final static byte bank_roll 			= 2;
		public final static byte uid 					= 3;		
		public final static byte left_gamemoney 		= 4;		
	};
	/**
	 * Keys for the championship list, which spread over three maps. number, number_loop, tm,
	 * apply_num and apply_num_loop go in the top-level map. field_id, field_type, fee, player_num
	 * and start_time go in each entry of the number_loop list. field_id_buf goes in each entry of
	 * the apply_num_loop list. Because start_time (11) and tm (7) live in different maps, the two
	 * time values never collide.
	 */
	public final static class Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST
	{
		public final static byte number = 1;
		public final static byte number_loop = 2;
		public final static byte field_id = 3;
		public final static byte field_type = 4;
		public final static byte fee = 5;
		public final static byte player_num = 6;
		public final static byte tm = 7;
		public final static byte apply_num = 8;
		public final static byte apply_num_loop = 9;
		public final static byte field_id_buf = 10;
		public final static byte start_time = 11;
	};
	/**
	 * Key for the single sub-type byte that decodeSERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN reads.
	 */
	public final static class Enum_SERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN{		
		public final static byte match_sub_type = 1;
	};
	/**
	 * Keys for the championship apply reply. On the wire the decoder reads field_id as a short,
	 * the remaining money as a long and the apply count as an int.
	 */
	public final static class Enum_SERVER_COMMAND_CHAMPIONSHIP_APPLY
	{
		public final static byte field_id = 1;
		public final static byte left_game_money = 2;
		public final static byte apply_num = 3;
	};
	/**
	 * Keys for the championship broadcast. The decoder reads a minutes byte, a short field id and
	 * a field-type byte, in that order.
	 */
	public final static class Enum_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST
	{
		public final static byte left_minute = 1;
		public final static byte field_id = 2;
		public final static byte field_type = 3;
	};
	/**
	 * Keys for the championship ranking reply. The decoder reads two shorts, an int award and two
	 * status bytes.
	 */
	public final static class Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING
	{
		public final static byte ranking = 1;
		public final static byte player_num = 2;
		public final static byte award_money = 3;
		public final static byte game_status = 4;
		public final static byte field_type = 5;		
	};
	/**
	 * Keys for the ranking update. decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE reads all four
	 * of these fields as shorts.
	 */
	public final static class Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE
	{
		public final static byte ranking = 1;
		public final static byte player_num = 2;
		public final static byte left_player_num = 3;
		public final static byte left_rooms_num = 4;
	};
	/**
	 * Keys for the championship time sync. sys_time, start_time and blind_update_tm are read as
	 * longs. field_type is a single byte that sits between the shorts.
	 */
	public final static class Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME
	{
		public final static byte sys_time = 1;
		public final static byte start_time = 2;
		public final static byte blind_update_tm = 3;
		public final static byte player_num = 4;
		public final static byte ranking = 5;
		public final static byte field_id = 6;
		public final static byte field_type = 7;		
		public final static byte left_player_num = 8;
		public final static byte left_rooms_num = 9;
	};
	/**
	 * Keys for the ranking list. Keys 1 to 4 and player_num_loop (10) go in the top-level map.
	 * Keys 5 to 9 go in each per-player entry, where every length key sits just before the string
	 * it sizes.
	 */
	public final static class Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST
	{
		public final static byte ranking = 1;
		public final static byte player_left_num = 2;
		public final static byte player_total_num = 3;
		public final static byte player_num = 4;
		public final static byte balance_in_game = 5;
		public final static byte fid_length = 6;
		public final static byte  fid_data = 7;
		public final static byte name_length = 8;
		public final static byte  name_data = 9;
		public final static byte player_num_loop = 10;
	};
	
	/**
	 * Keys read by encodeClientCHAMPIONSHIPAPPLY. It writes field_id as a short and notify_flag as
	 * a byte.
	 */
	public static final class Enum_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY
	{
		public static final byte field_id = 1;
		public static final byte notify_flag = 2;
	};
	/**
	 * 客户端向服务器发送消息的数据定义
	 */
	public static final class Enum_Client_Chat {
		/**
		 * encodeClientChat writes UserID, Type, MsgLen, Content, PlayerNameLen and PlayerName, so
		 * the wire order does not follow these key numbers. MsgLen and PlayerNameLen must already
		 * hold the encoded byte counts, because the encoder never measures the strings.
		 */
		public static final byte UserID = 1;
		public static final byte Type = 2;
		public static final byte Content = 3;
		public static final byte PlayerNameLen = 4;
		public static final byte PlayerName = 5;
		public static final byte MsgLen = 6;
	}

	public static final class Enum_Client_Room_LIst {
		/**
		 * The one key for encodeClientRoomList, whose whole payload is this single room-type byte.
		 */
		public static final byte RoomType = 1;
	}

	public static final class Enum_Client_ChipIn {
		/**
		 * encodeClientChipIn writes ChipInType as one byte followed by ChipInMoney as an int.
		 */
		public static final byte ChipInType = 1;
		public static final byte ChipInMoney = 2;
	}

	public static final class Enum_Client_Enter_Room {
		/**
		 * encodeClientEnterRoom writes the room id as an int and then the room type as a byte.
		 */
		public static final byte RoomID = 1;
		public static final byte RoomType = 2;
	}

	public static final class Enum_Client_Sitdown {
		/**
		 * Shared by encodeClientSitdown and decodeClientSitdown. Both use the same byte, int, byte
		 * order, so a map produced by one side can be processed by the other.
		 */
		public static final byte SeatNo = 1;
		public static final byte BuyIn = 2;
		public static final byte buyin_type = 3;
	}

	public static final class Enum_Client_Mobile_Player_Login {
		/**
		 * Each length key must equal the byte count of the string that follows it.
		 * encodeClientMobilePlayerLogin writes the stored length as is and then the string's
		 * getBytes output.
		 */
		public static final byte PlayerNameLen = 1;
		public static final byte PlayerName = 2;
		public static final byte PasswordLen = 3;
		public static final byte Password = 4;
	}

	/**
	 * These inner classes are not static, yet their fields are compile-time constants. Code
	 * therefore reads them as Enum_Client_Add_Friend.Type without any CommandBody instance.
	 * encodeClientAddfriend uses UserId and FriendId when Type is 1, and MsId when Type is 2.
	 */
	public final class Enum_Client_Add_Friend {
		public static final byte Type = 1;
		public static final byte UserId = 2;
		public static final byte FriendId = 3;
		public static final byte MsId = 4;
	}

	public final class Enum_Client_Buy_Property {
		/**
		 * encodeClientBuyProp writes Count as a byte independent of the int[] stored under
		 * LoopPlayerId. That array's length alone decides how many player ids follow.
		 */
		public static final byte PropType = 1;
		public static final byte PropId = 2;
		public static final byte Count = 3;
		public static final byte PlayerId = 4;
		public static final byte LoopPlayerId = 5;
	}

	public final class Enum_Client_Facebook_Login {
		/**
		 * Numbering starts at 0 and follows the wire order used by encodeFacebookLogin. An int id
		 * comes first, then eight pairs of a short length key and the string key after it.
		 */
		public static final byte PlayerId = 0;
		public static final byte FacebookNameLen = 1;
		public static final byte FacebookName = 2;
		public static final byte TokenKeyLen = 3;
		public static final byte TokenKey = 4;
		public static final byte ClientTypeLen = 5;
		public static final byte ClientType = 6;
		public static final byte ClientVersionLen = 7;
		public static final byte ClientVersion = 8;
		public static final byte RegionLen = 9;
		public static final byte Region = 10;
		public static final byte LanguageLen = 11;
		public static final byte Language = 12;
		public static final byte DeviceLen = 13;
		public static final byte Device = 14;
		public static final byte SoftwareVersionLen = 15;
		public static final byte SoftwareVersion = 16;
	}

	public final class Enum_Client_Game_Normal_Start {
		/**
		 * encodeClientNormalStart writes PlayerNum and FastRoom_Flag as bytes, then
		 * Small_Blind_value as an int.
		 */
		public static final byte PlayerNum = 1;
		public static final byte FastRoom_Flag = 2;
		public static final byte Small_Blind_value = 3;
	}

	public final class Enum_Client_Give_Money {
		/**
		 * encodeGiveMoney writes the receiver UID and the COUNT as two ints.
		 */
		public static final byte UID = 1;
		public static final byte COUNT = 2;
	}

	public final class Enum_Delete_Messages {
		/**
		 * The value under ID must be an int[]. encodeDeleteMessages writes each element with no
		 * count prefix.
		 */
		public static final byte ID = 1;
	}

	/**
	 * 服务器向客户端发送消息的数据定义
	 */
	public static final class Enum_Server_Chat {
		/**
		 * decodeServerChat fills these keys in numeric order: int id, type byte, short length,
		 * message, short length, name. Unlike Enum_Client_Chat, the message length (3) comes
		 * before the text (4) in both key order and wire order.
		 */
		public static final byte UserID = 1;
		public static final byte Type = 2;
		public static final byte MsgLen = 3;
		public static final byte Msg = 4;
		public static final byte PlayerNameLen = 5;
		public static final byte PlayerName = 6;
	}

	public static final class Enum_Server_ChipIn {
		/**
		 * decodeServerChipIn reads two bytes, for chip-in type and user status, and then four
		 * ints.
		 */
		public static final byte ChipInType = 1;
		public static final byte UserStatus = 2;
		public static final byte UserID = 3;
		public static final byte BankRollLeft = 4;
		public static final byte ChipInValue = 5;
		public static final byte TotalChipInValue = 6;
	}

	public static final class Enum_Server_Syn_Player_Info {
		/**
		 * Key 0 holds the type byte. The type values 1 to 4 double as the keys under which
		 * decodeServerSynPlayerInfo stores the one value that follows. For example, type 2 puts a
		 * long under key 2.
		 */
		public static final byte SERVER_COMMAND_SYN_TYPE = 0;// 1个byte, 表示后面的数据类型: 1一个int, 2游戏币一个long, 3游戏金币一个long, 4经验值一个int
		public static final byte SERVER_COMMAND_SYN_TYPE_INTERACTIVE_ANIMATION = 1;
		public static final byte SERVER_COMMAND_SYN_TYPE_GAME_MONEY = 2;
		public static final byte SERVER_COMMAND_SYN_TYPE_GAME_GOLD_COIN = 3;
		public static final byte SERVER_COMMAND_SYN_TYPE_EXPERIENCE = 4;// 4经验值一个int

	}

	public static final class Enum_Server_Error {
		/**
		 * The key for the one error byte that decodeServerError takes from index 0.
		 */
		public static final byte Code = 1;
	}

	public static final class Enum_Server_Entry_Room_Success {
		/**
		 * Numbering starts at 18 so that names and values match Enum_Server_Login_To_Room, where 1
		 * to 17 are user fields sharing the same map. Room fields (18 to 33) and UserCount (34)
		 * are top-level. Keys 35 to 52 and 101 to 112 go in per-player maps. Keys 54 to 74 appear
		 * only when State is above zero. BetID, BetValue and PotValue go in bet or pot entries,
		 * and keys 75 to 77 hold the lists.
		 */
		public static final byte RoomID = 18;
		public static final byte RoomType = 19;
		public static final byte FastRoomFlag = 20;
		public static final byte RoomMaxPlayerNum = 21;
		public static final byte RoomPlayerNum = 22;
		public static final byte RoomOnlookerNum = 23;
		public static final byte TimeoutSecond = 24;
		public static final byte SmallBlind = 25;
		public static final byte BigBlind = 26;
		public static final byte MinBuyin = 27;
		public static final byte MaxBuyin = 28;

		public static final byte Port = 29;
		public static final byte NameLen = 30;
		public static final byte Name = 31;
		public static final byte IPLen = 32;
		public static final byte IP = 33;

		public static final byte UserCount = 34;
		public static final byte SeatNo = 35;
		public static final byte Status = 36;

		public static final byte PlayerGender = 37;
		public static final byte PlayerVipFlag = 38;
		public static final byte CurrentProp = 39; 
		public static final byte BankRoll = 40;
		public static final byte TotalMoney = 41;

		public static final byte PlayerID = 42;
		public static final byte PlayerWin = 43;
		public static final byte PlayerLose = 44;

		public static final byte PlayerDiscard = 45;
		public static final byte PlayerExperience = 46;
		public static final byte PlayerNameLen = 47;
		public static final byte PlayerName = 48;
		public static final byte FaceBookNameLength = 49;
		public static final byte FaceBookName = 50;
		public static final byte PlayerCityLen = 51;
		public static final byte PlayerCity = 52;

		public static final byte State = 54;
		public static final byte DealerButton = 55;
		public static final byte SmallBlindPlace = 56;
		public static final byte BigBlindPlace = 57;
		public static final byte TimerLocation = 58;
		public static final byte CardNum = 59;
		public static final byte CardData = 60;
		public static final byte BetDataNum = 61;
		public static final byte BetID = 62;
		public static final byte BetValue = 63;

		public static final byte PotDataNum = 64;
		public static final byte PotID = 65;
		public static final byte PotValue = 66;

		public static final byte CardFlag = 67;
		public static final byte Card0 = 68;
		public static final byte Card1 = 69;
		public static final byte PlayerActionType = 70;
		public static final byte AllInValue = 71;
		public static final byte RaiseLowValue = 72;
		public static final byte RaiseHighValue = 73;
		public static final byte CallValue = 74;

		/**
		 * These three keys hold the ArrayList values for the player, bet and pot loops in the
		 * top-level map.
		 */
		public static final byte LoopPlayerInfo = 75;
		public static final byte LoopBetInfo = 76;
		public static final byte LoopPotInfo = 77;

		/**
		 * The per-player keys above 100 stay clear of the top-level range. PlayerType and
		 * PLayerLogo are read right after PlayerID, even though their numbers are highest.
		 */
		public static final byte PlayerType = 101;
		public static final byte PLayerLogo = 102;
		public static final byte CityAndDeviceLen = 110;
		public static final byte PlayerDeviceLen = 111;
		public static final byte PlayerDevice = 112;

	}

	/**
	 * decodeServerLoginToRoom puts user profile fields (1 to 17) and room fields (18 onward) into
	 * one map, so no value may repeat across the two groups. For that reason Logo, CityLen, City,
	 * EmailLen and Email sit at 103 to 107 here, while Enum_Server_Mobile_Login_Success, which has
	 * no room fields, can use 18 and 19 for the city.
	 */
	public final class Enum_Server_Login_To_Room {
		public static final byte UserId = 1;
		public static final byte UserType = 2;
		public static final byte Gender = 3;
		public static final byte GameMoney = 4;
		public static final byte GameGold = 5;
		public static final byte Experience = 6;
		public static final byte Level = 7;
		public static final byte Lose = 8;
		public static final byte Win = 9;
		public static final byte Discard = 10;
		public static final byte VipFlag = 11;
		public static final byte CurrentProps = 12;
		public static final byte DualExptime = 13;
		public static final byte MaxWinMoney = 14;
		public static final byte BestWin = 15;
		public static final byte NickNameLen = 16;
		public static final byte NickName = 17;

		/**
		 * From here on the values match Enum_Server_Entry_Room_Success name for name. The room and
		 * player sections of both messages are read with the same layout.
		 */
		public static final byte RoomID = 18;
		public static final byte RoomType = 19;
		public static final byte FastRoomFlag = 20;
		public static final byte RoomMaxPlayerNum = 21;
		public static final byte RoomPlayerNum = 22;
		public static final byte RoomOnlookerNum = 23;
		public static final byte TimeoutSecond = 24;
		public static final byte SmallBlind = 25;
		public static final byte BigBlind = 26;
		public static final byte MinBuyin = 27;
		public static final byte MaxBuyin = 28;
		public static final byte Port = 29;
		public static final byte NameLen = 30;
		public static final byte Name = 31;
		public static final byte IPLen = 32;
		public static final byte IP = 33;

		public static final byte UserCount = 34;
		public static final byte SeatNo = 35;
		public static final byte Status = 36;
		public static final byte PlayerGender = 37;
		public static final byte PlayerVipFlag = 38;
		public static final byte CurrentProp = 39;
		public static final byte BankRoll = 40;
		public static final byte TotalMoney = 41;
		public static final byte PlayerID = 42;
		public static final byte PlayerWin = 43;
		public static final byte PlayerLose = 44;
		public static final byte PlayerDiscard = 45;
		public static final byte PlayerExperience = 46;
		public static final byte PlayerNameLen = 47;
		public static final byte PlayerName = 48;
		public static final byte FaceBookNameLength = 49;
		public static final byte FaceBookName = 50;
		public static final byte PlayerCityLen = 51;
		public static final byte PlayerCity = 52;

		public static final byte State = 54;
		public static final byte DealerButton = 55;
		public static final byte SmallBlindPlace = 56;
		public static final byte BigBlindPlace = 57;
		public static final byte TimerLocation = 58;
		public static final byte CardNum = 59;
		public static final byte CardData = 60;
		public static final byte BetDataNum = 61;
		public static final byte BetID = 62;
		public static final byte BetValue = 63;
		public static final byte PotDataNum = 64;
		public static final byte PotID = 65;
		public static final byte PotValue = 66;
		public static final byte CardFlag = 67;
		public static final byte Card0 = 68;
		public static final byte Card1 = 69;
		public static final byte PlayerActionType = 70;
		public static final byte AllInValue = 71;
		public static final byte RaiseLowValue = 72;
		public static final byte RaiseHighValue = 73;
		public static final byte CallValue = 74;
		public static final byte LoopPlayerInfo = 75;
		public static final byte LoopBetInfo = 76;
		public static final byte LoopPotInfo = 77;

		public static final byte PlayerType = 101;
		public static final byte PLayerLogo = 102;
		public static final byte CityLen = 103;
		public static final byte City = 104;
		public static final byte Logo = 105;
		public static final byte EmailLen = 106;
		public static final byte Email = 107;
		public static final byte PlayerEmailLen = 108;
		public static final byte PlayerEmail = 109;
		public static final byte CityAndDeviceLen = 110;
		public static final byte PlayerDeviceLen = 111;
		public static final byte PlayerDevice = 112;
	}

	/**
	 * CityLen and City can be 18 and 19 here because this map carries no room fields. Logo is
	 * keyed 100 but is read as the third byte on the wire, right after Sex.
	 */
	public static final class Enum_Server_Mobile_Login_Success {
		public static final byte UserId = 1;
		public static final byte UserType = 2;
		public static final byte Sex = 3;
		public static final byte GameMoney = 4;
		public static final byte GameGold = 5;
		public static final byte Experience = 6;
		public static final byte Level = 7;
		public static final byte Lose = 8;
		public static final byte Win = 9;
		public static final byte Discard = 10;
		public static final byte VipFlag = 11;
		public static final byte CurrentProps = 12;
		public static final byte DualExptime = 13;
		public static final byte MaxWinMoney = 14;
		public static final byte BestWin = 15;
		public static final byte NickNameLen = 16;
		public static final byte NickName = 17;
		public static final byte CityLen = 18;
		public static final byte City = 19;
		public static final byte Logo = 100;
		public static final byte EmailLen = 101;
		public static final byte Email = 102;
		public static final byte BestWinType = 110;
		public static final byte BestWinCard1 = 111;
		public static final byte BestWinCard2 = 112;
		public static final byte BestWinCard3 = 113;
		public static final byte BestWinCard4 = 114;
		public static final byte BestWinCard5 = 115;
	}

	public static final class Enum_Server_End_Show {
		/**
		 * PotPos is 16 but is the first byte decodeServerEndShow reads, before PotNum. PotNum,
		 * PlayerNum, PotPos, LoopPot and LoopPlayer are top-level keys. PotMoney goes in pot
		 * entries, and the remaining keys go in player entries.
		 */
		public static final byte PotNum = 1;
		public static final byte PotPos = 16;
		public static final byte PotMoney = 3;
		public static final byte PlayerNum = 4;
		public static final byte SeatNo = 5;
		public static final byte PokerType = 6;
		public static final byte Poker1 = 7;
		public static final byte Poker2 = 8;
		public static final byte Poker3 = 9;
		public static final byte Poker4 = 10;
		public static final byte Poker5 = 11;
		public static final byte UserPoker1 = 12;
		public static final byte UserPoker2 = 13;
		public static final byte LoopPot = 14;
		public static final byte LoopPlayer = 15;
		public static final byte PlayerId = 17;
		public static final byte CurrentMoney = 18;
		public static final byte HasExpCard = 19;
		public static final byte AddExp = 20;
		public static final byte TotalExp = 21;
		public static final byte Win = 22;
		public static final byte Lost = 23;
		public static final byte DisCard = 24;
		public static final byte WinPotIdsData = 25;
		
	}

	public static final class Enum_Server_Sitdown_Success {
		/**
		 * decodeServerSitdownSuccess fills these keys in numeric order. Each length key is read
		 * just before the string it sizes.
		 */
		public static final byte SeatNo = 1;
		public static final byte Status = 2;
		public static final byte Gender = 3;
		public static final byte VipFlag = 4;
		public static final byte CurrentProps = 5;
		public static final byte BankRoll = 6;
		public static final byte TotalMoney = 7;
		public static final byte UserID = 8;
		public static final byte UserType = 9;
		public static final byte UserLogo = 10;
		public static final byte Win = 11;
		public static final byte Lose = 12;
		public static final byte Discard = 13;
		public static final byte Experience = 14;
		public static final byte NicknameLength = 15;
		public static final byte Nickname = 16;
		public static final byte UsernameLength = 17;
		public static final byte Username = 18;
		public static final byte CityLength = 19;
		public static final byte City = 20;
		public static final byte CityAndDeviceLen = 21;
		public static final byte DeviceLength = 22;
		public static final byte Device = 23;
	}

	public static final class Enum_Server_Standup {
		/**
		 * decodeServerStandup reads a seat byte, an int user id and a long money value.
		 */
		public static final byte SeatNo = 1;
		public static final byte UserID = 2;
		public static final byte GameMoney = 3;
	}

	public static final class Enum_Server_Broast_Begin {
		/**
		 * UserSeatNo and UserGameMoney go in the per-user entries of LoopUserGameInfo. ActionType
		 * decides which of CallMoney, MinMoney, MaxMoney and AllInMoney get filled.
		 */
		public static final byte UserCount = 1;
		public static final byte UserSeatNo = 2;
		public static final byte UserGameMoney = 3;
		public static final byte BankerSeatNo = 4;
		public static final byte SmallBlindPlayer = 5;
		public static final byte CurrSmallBlind = 6;
		public static final byte BigBlindPlayer = 7;
		public static final byte CurrBigBlind = 8;
		public static final byte UserPoker1 = 9;
		public static final byte UserPoker2 = 10;
		public static final byte TimerSeatNo = 11;

		public static final byte ActionType = 12;
		public static final byte CallMoney = 13;
		public static final byte MinMoney = 14;
		public static final byte MaxMoney = 15;
		public static final byte AllInMoney=16;
		public static final byte HappyNextFlag =17;
		public static final byte HappyIsBuy=18;
		public static final byte HappySyncMoney=19;
		
		public static final byte RoundSum = 20;
		public static final byte LoopUserGameInfo = 21;
		
		
	}
	
	public final class Enum_Server_Continue_Login_Reward
	{
		/**
		 * decodeServerContinueLoginReward reads both values as shorts, which is why it checks for
		 * at least 4 bytes.
		 */
		public static final byte ContinueDays = 1;
		public static final byte RewardMoney = 2;
	}

	public static final class Enum_Server_Open_Third {
		/**
		 * Filled by decodeServerOpenThird straight from the first three array bytes, without a
		 * stream.
		 */
		public static final byte Poker1 = 1;
		public static final byte Poker2 = 2;
		public static final byte Poker3 = 3;
	}

	public static final class Enum_Server_Open_Forth {
		/**
		 * Filled from the first payload byte by decodeServerOpenForth.
		 */
		public static final byte Poker = 1;
	}

	public static final class Enum_Server_Open_Fifth {
		/**
		 * Filled from the first payload byte by decodeServerOpenFifth.
		 */
		public static final byte Poker = 1;
	}

	public static final class Enum_SERVER_ByteHashMap_Key {
		/**
		 * Generic keys shared by three decoders with different field types. key1 holds an int in
		 * decodeServerChangeProps and decodeServerShowHandleCard but a short in
		 * decodeServerMaintainInfo, and key3 holds an int in the first and a byte in the second.
		 * Readers must use the getter that matches the decoder.
		 */
		public static final byte key1 = 1;
		public static final byte key2 = 2;
		public static final byte key3 = 3;
	}

	public static final class Enum_Server_Control_Panel {
		/**
		 * Same action-type scheme as Enum_Server_Broast_Begin. ActionType selects which money keys
		 * decodeServerControlPanel fills, and AutoCallMoney is not among them.
		 */
		public static final byte TimerSeatNo = 1;
		public static final byte ActionType = 2;
		public static final byte CallMoney = 3;
		public static final byte MinMoney = 4;
		public static final byte MaxMoney = 5;
		public static final byte AutoCallMoney = 6;
		public static final byte AllInMoney = 7;
	}

	public static final class Enum_Server_Edge {
		/**
		 * PotStartAt and PotNum are top-level bytes. Each pot entry in the LoopPot list holds only
		 * a long PotValue.
		 */
		public static final byte PotStartAt = 1;
		public static final byte PotNum = 2;
		public static final byte PotValue = 3;
		public static final byte LoopPot = 4;
	}

	public static final class Enum_Server_Fast_Win_Show_OpenPoker {
		/**
		 * decodeServerFastWin reads these five keys as five consecutive bytes.
		 */
		public static final byte Card1 = 1;
		public static final byte Card2 = 2;
		public static final byte Card3 = 3;
		public static final byte Card4 = 4;
		public static final byte Card5 = 5;
	}

	public static final class Enum_Server_Get_Level {
		/**
		 * Level_Num and Loop_Level are top-level keys. Level and next_level_exp go in each entry
		 * of the list.
		 */
		public static final byte Level_Num = 1;
		public static final byte Level = 2;
		public static final byte next_level_exp = 3;
		public static final byte Loop_Level = 4;
	}

	public static final class Enum_Server_Bankrupt_Help{
		/**
		 * decodeServerBankruptHelp reads a byte, a short subsidy, a byte and a long, 12 bytes in
		 * total.
		 */
		public static final byte CURRENT_TIMES = 1;
		public static final byte SUBSIDY_MONEY = 2;
		public static final byte TOTAL_TIMES = 3;
		public static final byte GAME_MONEY = 4;
	};
	public static final class Enum_Server_Bankrupt_Check{
		/**
		 * decodeServerBankruptCheck reads these two keys as two bytes.
		 */
		public static final byte BANKRUPT_TIMES = 1;
		public static final byte HELP_TIMES = 2;		
	};
	public static final class Enum_Server_No_End_Auto_Close {
		/**
		 * potPos, potCount, playerCount, winnerId and the two loop keys are top-level. PotMoney
		 * goes in pot entries, and playerId through disCard go in player entries.
		 */
		public static final byte potPos = 1;
		public static final byte potCount = 2;
		public static final byte PotMoney = 3;
		public static final byte playerCount = 4;
		public static final byte winnerId = 5;
		public static final byte playerId = 6;
		public static final byte seatId = 7;
		public static final byte currentMoney = 8;
		public static final byte hasExpCard = 9;
		public static final byte addExp = 10;
		public static final byte totalExp = 11;
		public static final byte win = 12;
		public static final byte lose = 13;
		public static final byte disCard = 14;
		public static final byte LoopPotMoney = 15;
		public static final byte LoopPlayerCount = 16;
	}

	public static final class Enum_Server_Message {
		/**
		 * The key for the one int message count read by decodeServerMessage.
		 */
		public static final byte msgCount = 1;
	}

	public static final class Enum_Server_Online_Reward {
		/**
		 * decodeServerOnlineReward reads a byte, a short, a long and a short, 13 bytes in total.
		 */
		public static final byte AwardType = 1;
		public static final byte AwardAmount = 2;
		public static final byte PlayerTotalAmount = 3;
		public static final byte AnimationTime = 4;
	}

	public static final class Enum_Server_Online_Time {
		/**
		 * decodeServerOnlineTime reads a step byte and a short time.
		 */
		public static final byte Step = 1;
		public static final byte Time = 2;
	}

	public static final class Enum_Server_Pop_Player {
		/**
		 * GameMoney and LoopPlayer share the value 5 without clashing. LoopPlayer is stored in the
		 * top-level map and GameMoney only in the per-player maps inside that list.
		 */
		public static final byte UserNum = 1;
		public static final byte SeatNo = 2;
		public static final byte Type = 3;
		public static final byte UserID = 4;
		public static final byte GameMoney = 5;
		public static final byte LoopPlayer = 5;
	}

	public static final class Enum_Server_Room_List {
		/**
		 * RoomNum is read as a short. Keys 3 to 17 go in each room entry, and LoopRoomInfo holds
		 * the list.
		 */
		public static final byte RoomNum = 1;
		public static final byte RoomId = 3;
		public static final byte RoomType = 4;
		public static final byte FastRoomFlag = 5;
		public static final byte MaxPlayer = 6;
		public static final byte TimeoutSecond = 7;
		public static final byte IP = 8;
		public static final byte Port = 9;
		public static final byte SmallBlind = 10;
		public static final byte BigBlind = 11;
		public static final byte CurrentPlayerNum = 12;
		public static final byte OnlookerNum = 13;
		public static final byte MinBuyIn = 14;
		public static final byte MaxBuyIn = 15;
		public static final byte RoomNameLen = 16;
		public static final byte RoomName = 17;
		public static final byte LoopRoomInfo = 18;
	}

	public final class Enum_Server_Add_Friend {
		/**
		 * decodeServerAddFriend reads both ids as ints.
		 */
		public static final byte PlayerId = 1;
		public static final byte FriendId = 2;
	}

	public final class Enum_Server_Add_Friend_Success {
		/**
		 * decodeServerAddFriendSuccess reads both ids as ints.
		 */
		public static final byte PlayerId = 1;
		public static final byte FriendId = 2;
	}

	public final class Enum_Server_Back_Hall {
		/**
		 * SeatNo uses key 0. ChampionshipFlag is filled only for a 14-byte payload.
		 */
		public static final byte SeatNo = 0;
		public static final byte PlayerId = 1;
		public static final byte GameMoney = 2;
		public static final byte ChampionshipFlag = 3;
	}

	public final class Enum_Server_Buy_Prop {
		/**
		 * decodeServerBuyProp reads two bytes, an int id, a long money value and an int gold
		 * value.
		 */
		public static final byte PropType = 1;
		public static final byte BuyType = 2;
		public static final byte PropId = 3;
		public static final byte GameMoney = 4;
		public static final byte GameGold = 5;
	}

	public final class Enum_Server_Change_Mutil_Props {
		/**
		 * Also used by encodeClientChangeProps, which writes propId and senderId.
		 * decodeServerChangeMutilProps stores the count under count and the receiver ids as an
		 * int[] under receiverId_loop.
		 */
		public static final byte propId = 1;
		public static final byte senderId = 2;
		public static final byte count = 3;
		public static final byte receiverId = 4;
		public static final byte receiverId_loop = 5;
	}

	public final class Enum_Server_Give_Money {
		/**
		 * decodeServerGiveMoney reads a byte, three ints, two longs and three more ints.
		 */
		public static final byte InTheSameRoom = 1;
		public static final byte SuccessMoney = 2;
		public static final byte FailMoney = 3;
		public static final byte LimitTodayMoney = 4;
		public static final byte GameMoneySender = 5;
		public static final byte GameMoneyReceiver = 6;
		public static final byte CurrMoneyReceiver = 7;
		public static final byte SenderId = 8;
		public static final byte ReceiverId = 9;
	}

	public static final class Enum_Server_VIP_CARD_Data {
		/**
		 * ROW_NUM and VIP_CARD_ARRAY are top-level in decodeServerPlayerProp, and PROP_TYPE is
		 * stored both there and in each entry. decodeActivatePlayerProp and encodeActivateProp
		 * reuse these keys in a flat map.
		 */
		public static final byte ROW_NUM = 1;
		public static final byte PROP_TYPE = 2;
		public static final byte VIP_CARD_ARRAY = 3;
		public static final byte ID = 4;
		public static final byte MYSQL_ID = 5;
		public static final byte BUYTIME = 6;
		public static final byte EXPIRETIME = 7;
		public static final byte START_TIME = 8;
		public static final byte END_TIME = 9;
		public static final byte COUNT = 10;
		public static final byte SUCCESS_FLAG = 11;
		public static final byte GAME_MONEY = 12;
	}

	public final class Enum_Client_Login {
		/**
		 * Shared by encodeClientLogin and decodeClientLogin. Both process the fields as int room
		 * id, byte type, int user id, then two length-prefixed strings.
		 */
		public static final byte RoomID = 1;
		public static final byte RoomType = 2;
		public static final byte UserID = 3;
		public static final byte UsernameLength = 4;
		public static final byte Username = 5;
		public static final byte TokenLength = 6;
		public static final byte Token = 7;
	}

	public static final class Enum_Server_Login_Success {
		/**
		 * decodeServerLoginSuccess puts RoomID, UserCount, State, DealerButton through CardData
		 * and BetDataNum in the top-level map. Player fields go in per-player entries, and BetID
		 * and BetValue go in bet entries.
		 */
		public static final byte RoomID = 1;
		public static final byte UserCount = 2;
		public static final byte SeatNo = 3;
		public static final byte Status = 4;
		public static final byte BankRoll = 5;
		public static final byte TotalMoney = 6;
		public static final byte UserID = 7;
		public static final byte Win = 8;
		public static final byte Lose = 9;
		public static final byte Experience = 10;
		public static final byte NicknameLength = 11;
		public static final byte Nickname = 12;
		public static final byte UsernameLength = 13;
		public static final byte Username = 14;
		public static final byte State = 15;
		public static final byte DealerButton = 16;
		public static final byte SmallBlind = 17;
		public static final byte BigBlind = 18;
		public static final byte TimerLocation = 19;
		public static final byte CardNum = 20;

		public static final byte CardData = 21;
		public static final byte BetDataNum = 22;
		public static final byte BetID = 23;
		public static final byte BetValue = 24;
		public static final byte LoopPlayerInfo = 25;
		public static final byte LoopBetData = 26;
	}

	public static final class SERVER_COMMAND_SLOT_MACHINE_RESULT {
		/**
		 * Also used by decodeSERVER_COMMAND_SLOT_MACHINE_POTS_SYN, which fills only slot_pot0 to
		 * slot_pot3. encodeClientSlotReq reads slot_money as the request's only field.
		 */
		public static final byte player_left_money = 1;
		public static final byte slot_type = 2;
		public static final byte slot_data0 = 3;
		public static final byte slot_data1 = 4;
		public static final byte slot_data2 = 5;
		public static final byte slot_money = 6;
		public static final byte slot_pot0 = 7;
		public static final byte slot_pot1 = 8;
		public static final byte slot_pot2 = 9;
		public static final byte slot_pot3 = 10;
	}

	/**
	 * 按命令号解码服务器消息, 解码失败时返回null
	 */
	public static ByteHashMap decode(short code, byte[] pByteArray) {

		// Stays null for any code without a case. A null return therefore means either an
		// unrecognised code or a decoder that threw IOException.
		ByteHashMap protocol = null;

		try {
			// Each case passes the whole payload to one decoder. Codes 0x4000 and 0x6000 both
			// reach decodeServerError. Only IOException is caught below, so runtime exceptions
			// propagate to the caller, for example an index past the end of an empty array in
			// decodeServerError.
			switch (code) {
			case 0x4000:
				protocol = decodeServerError(pByteArray);
				break;
			case 0x4002:
				protocol = decodeServerEntryRoomSuccess(pByteArray);
				break;
			case 0x4003:
				protocol = decodeServerLoginSuccess(pByteArray);
				break;
			case 0x4006:
				protocol = decodeServerSitdownSuccess(pByteArray);
				break;
			case 0x4007:
				protocol = decodeServerStandup(pByteArray);
				break;
			case 0x4009:
				protocol = decodeServerBroastBegin(pByteArray);
				break;
			case 0x400B:
				protocol = decodeServerOpenThird(pByteArray);
				break;
			case 0x400C:
				protocol = decodeServerOpenForth(pByteArray);
				break;
			case 0x400D:
				protocol = decodeServerOpenFifth(pByteArray);
				break;
			case 0x400E:
				protocol = decodeServerChipIn(pByteArray);
				break;
			case 0x400F:
				protocol = decodeServerControlPanel(pByteArray);
				break;
			case 0x4011:
				protocol = decodeServerFastWin(pByteArray);
				break;
			case 0x4012:
				protocol = decodeServerEdge(pByteArray);
				break;
			case 0x4014:
				protocol = decodeServerEndShow(pByteArray);
				break;
			case 0x4015:
				protocol = decodeServerNoEndAutoClose(pByteArray);
				break;
			case 0x4016:
				protocol = decodeServerChat(pByteArray);
				break;
			case 0x401D:
				protocol = decodeServerMessage(pByteArray);
				break;
			case 0x4020:
				protocol = decodeServerBackHall(pByteArray);
				break;
			case 0x4021:
				protocol = decodeServerAddFriend(pByteArray);
				break;
			case 0x4022:
				protocol = decodeServerAddFriendSuccess(pByteArray);
				break;
			case 0x4027:
				protocol = decodeServerMaintainInfo(pByteArray);
				break;
			case 0x4028:
				protocol = decodeServerGiveMoney(pByteArray);
				break;
			case 0x402A:
				protocol = decodeServerPopPlayer(pByteArray);
				break;
			case 0x402E:
				protocol = decodeServerBuyProp(pByteArray);
				break;
			case 0x402F:
				protocol = decodeServerChangeProps(pByteArray);
				break;
			case 0x4030:
				protocol = decodeServerChangeMutilProps(pByteArray);
				break;
			case 0x4033:
				protocol = decodeSERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN(pByteArray);
				break;
			case 0x403C:
				protocol = decodeServerOnlineReward(pByteArray);
				break;
			case 0x403D:
				protocol = decodeServerOnlineTime(pByteArray);
				break;
			case 0x4042:
				protocol = decodeServerSynPlayerInfo(pByteArray);
				break;
			case 0x4043:
				protocol = decodeServerBankruptHelp(pByteArray);
				break;
			case 0x4047:
				protocol = decodeServerShowHandleCard(pByteArray);
				break;
			case 0x404C:
				protocol = decodeServerCHAMPIONSHIP_LIST(pByteArray);
				break;
			case 0x404D:
				protocol = decodeSERVER_COMMAND_CHAMPIONSHIP_APPLY(pByteArray);
				break;
			case 0x404E:
				protocol = decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING(pByteArray);
				break;
			case 0x4050:
				protocol = decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST(pByteArray);
				break;
			case 0x4051:
				protocol = decodeSERVER_COMMAND_CHAMPIONSHIP_BROADCAST(pByteArray);
				break;
			case 0x4052:
				protocol = decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE(pByteArray);
				break;
			case 0x4053:
				protocol = decodeSERVER_COMMAND_CHAMPIONSHIP_SYS_TIME(pByteArray);
				break;
			case 0x4055:
				protocol = decodeServerContinueLoginReward(pByteArray);
				break;
			case 0x4065:
				protocol = decodeSERVER_COMMAND_SLOT_MACHINE_RESULT(pByteArray);
				break;
			case 0x4066:
				protocol = decodeSERVER_COMMAND_SLOT_MACHINE_POTS_SYN(pByteArray);
				break;
			case 0x4068:
				protocol = decodeServerBankruptCheck(pByteArray);
				break;
			case 0x406F:
				protocol = decodeServerAUTOBUYIN(pByteArray);
				break;
			case 0x407D:
				protocol = decodeServerPlayerProp(pByteArray);
				break;
			case 0x407E:
				protocol = decodeActivatePlayerProp(pByteArray);
				break;
			case 0x6000:
				protocol = decodeServerError(pByteArray);
				break;
			case 0x6002:
				protocol = decodeServerLevel(pByteArray);
				break;
			case 0x6003:
				protocol = decodeServerRoomList(pByteArray);
				break;
			case 0x6004:
				protocol = decodeServerMobileLoginSuccess(pByteArray);
				break;
			case 0x6005:
				protocol = decodeServerLoginToRoom(pByteArray);
				break;
			default:
				break;
			}
		} catch (IOException e) {
			// 解码失败, 返回null
		}

		return protocol;
	}

	/**
	 * 按命令号编码客户端消息, 编码失败时返回null
	 */
	public static byte[] encode(short code, ByteHashMap protocol) {

		// Stays null for an unrecognised code or when the encoder throws IOException.
		// encodeClientRoomList and encodeServerError have no case here and must be called
		// directly.
		byte[] resultByte = null;

		try {
			switch (code) {
			case 0x1001:
				resultByte = encodeClientLogin(protocol);
				break;
			case 0x1003:
				resultByte = encodeClientSitdown(protocol);
				break;
			case 0x1005:
				resultByte = encodeClientChipIn(protocol);
				break;
			case 0x1006:
				resultByte = encodeClientChat(protocol);
				break;
			case 0x100B:
				resultByte = encodeClientAddfriend(protocol);
				break;
			case 0x100F:
				resultByte = encodeGiveMoney(protocol);
				break;
			case 0x1011:
				resultByte = encodeClientBuyProp(protocol);
				break;
			case 0x1012:
				resultByte = encodeClientEnterRoom(protocol);
				break;
			case 0x1013:
				resultByte = encodeClientChangeProps(protocol);
				break;
			case 0x1015:
				resultByte = encodeDeleteMessages(protocol);
				break;
			case 0x101E:
				resultByte = encodeClientNormalStart(protocol);
				break;
			case 0x1027:
				resultByte = encodeClientCHAMPIONSHIPAPPLY(protocol);
				break;
			case 0x1037:
				resultByte = encodeClientSlotReq(protocol);
				break;
			case 0x1047:
				resultByte = encodeActivateProp(protocol);
				break;
			// Both codes share one payload layout, so a single encoder serves the two command
			// numbers.
			case 0x5001:
			case 0x5004:
				resultByte = encodeClientMobilePlayerLogin(protocol);
				break;
			case 0x5006:
				resultByte = encodeFacebookLogin(protocol);
				break;
			default:
				break;
			}
		} catch (IOException e) {
			// 编码失败, 返回null
		}

		return resultByte;
	}

	/**
	 * 解码登录信息
	 */
	public static ByteHashMap decodeClientLogin(final byte[] pByteArray) throws IOException {

		// Reads the layout that encodeClientLogin writes. decode has no case for this method, so
		// callers invoke it directly.
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putInt(Enum_Client_Login.RoomID, buffer.readInt());
		protocol.putByte(Enum_Client_Login.RoomType, buffer.readByte());
		protocol.putInt(Enum_Client_Login.UserID, buffer.readInt());
		protocol.putShort(Enum_Client_Login.UsernameLength, buffer.readShort());
		// The length key was stored on the line above and is read back at once. That keeps each
		// string read sized by the length field that came just before it on the wire.
		protocol.putString(Enum_Client_Login.Username,
				buffer.readBuffer(protocol.getShort(Enum_Client_Login.UsernameLength)));
		protocol.putInt(Enum_Client_Login.TokenLength, buffer.readShort());
		protocol.putString(Enum_Client_Login.Token,
				buffer.readBuffer(protocol.getShort(Enum_Client_Login.TokenLength)));

		buffer.close();
		in.close();
		// System.gc only requests a collection and the JVM may ignore it. The returned map does
		// not depend on it, and the same call closes most methods here.
		System.gc();
		return protocol;
	}

	/**
	 * 编码并请求登录
	 */
	public static byte[] encodeClientLogin(ByteHashMap protocol) throws IOException {

		byte[] resultByte;
		String strTmp;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		// Fields are written in the order the Enum_Client_Login keys are numbered. The two length
		// fields come from the map rather than from the strings, so a caller must store the byte
		// counts. For example, "abc" needs 3 under UsernameLength.
		buffer.writeInt(protocol.getInt(Enum_Client_Login.RoomID));
		buffer.writeByte(protocol.getByte(Enum_Client_Login.RoomType));
		buffer.writeInt(protocol.getInt(Enum_Client_Login.UserID));
		buffer.writeShort(protocol.getShort(Enum_Client_Login.UsernameLength));
		strTmp = protocol.getString(Enum_Client_Login.Username);
		// getBytes uses the platform default charset. The stored length must therefore match that
		// encoding and not the character count when names contain non-ASCII characters.
		buffer.write(strTmp.getBytes());
		buffer.writeShort(protocol.getShort(Enum_Client_Login.TokenLength));
		buffer.write(protocol.getString(Enum_Client_Login.Token).getBytes());

		// The bytes are taken from the backing ByteArrayOutputStream, which the
		// NetworkOutputStream writes into.
		resultByte = out.toByteArray();
		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}

	/**
	 * 编码:Client_Chip_In
	 */
	public static byte[] encodeClientChipIn(ByteHashMap protocol) throws IOException {

		byte[] resultByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		// Type byte first, then the amount as an int.
		buffer.writeByte(protocol.getByte(Enum_Client_ChipIn.ChipInType));
		buffer.writeInt(protocol.getInt(Enum_Client_ChipIn.ChipInMoney));

		resultByte = out.toByteArray();

		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}

	/**
	 * {@code Enum_Client_Chat}聊天
	 */
	public static byte[] encodeClientChat(ByteHashMap protocol) throws IOException {

		byte[] resultByte;
		String strTmp;
		String strName;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		// Written in the order id, type, message length, message text, name length, name. This
		// interleaving of length and text is the layout decodeServerChat reads back.
		buffer.writeInt(protocol.getInt(Enum_Client_Chat.UserID));
		buffer.writeByte(protocol.getByte(Enum_Client_Chat.Type));
		buffer.writeShort(protocol.getShort(Enum_Client_Chat.MsgLen));
		strTmp = protocol.getString(Enum_Client_Chat.Content); // 发送字符串
		buffer.write(strTmp.getBytes());

		buffer.writeShort(protocol.getShort(Enum_Client_Chat.PlayerNameLen));
		strName = protocol.getString(Enum_Client_Chat.PlayerName);
		buffer.write(strName.getBytes());

		resultByte = out.toByteArray();
		buffer.close();
		out.close();
		System.gc();
		return resultByte;
	}

	/**
	 * 解码:错误消息
	 */
	public static ByteHashMap decodeServerError(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();

		// Reads index 0 directly with no length check. An empty array throws
		// ArrayIndexOutOfBoundsException, which decode does not catch, and any bytes after the
		// first are ignored.
		protocol.putByte(Enum_Server_Error.Code, pByteArray[0]);

		return protocol;
	}

	/**
	 * 编码:错误消息
	 */
	public static byte[] encodeServerError(final ByteHashMap protocol) throws IOException {

		byte[] resultByte = new byte[protocol.getByte(Enum_Server_Error.Code)];

		return resultByte;
	}

	/**
	 * 解码:成功进入房间
	 */
	public static ByteHashMap decodeServerEntryRoomSuccess(final byte[] pByteArray) throws IOException {

		// Reads room settings, then a counted list of seated players, then a State byte. Only a
		// State above zero is followed by the board, bet, pot and action fields.
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		ByteHashMap objPlayer, objBet, objPot;

		protocol.putInt(Enum_Server_Entry_Room_Success.RoomID, buffer.readInt());
		protocol.putByte(Enum_Server_Entry_Room_Success.RoomType, buffer.readByte());
		protocol.putByte(Enum_Server_Entry_Room_Success.FastRoomFlag, buffer.readByte());
		protocol.putByte(Enum_Server_Entry_Room_Success.RoomMaxPlayerNum, buffer.readByte());
		protocol.putByte(Enum_Server_Entry_Room_Success.RoomPlayerNum, buffer.readByte());
		protocol.putByte(Enum_Server_Entry_Room_Success.RoomOnlookerNum, buffer.readByte());
		protocol.putByte(Enum_Server_Entry_Room_Success.TimeoutSecond, buffer.readByte());
		protocol.putInt(Enum_Server_Entry_Room_Success.SmallBlind, buffer.readInt());
		protocol.putInt(Enum_Server_Entry_Room_Success.BigBlind, buffer.readInt());
		protocol.putLong(Enum_Server_Entry_Room_Success.MinBuyin, buffer.readLong());
		protocol.putLong(Enum_Server_Entry_Room_Success.MaxBuyin, buffer.readLong());
		// Port is a short in this message, whereas decodeServerRoomList reads it as an int.
		protocol.putShort(Enum_Server_Entry_Room_Success.Port, buffer.readShort());
		protocol.putShort(Enum_Server_Entry_Room_Success.NameLen, buffer.readShort());
		protocol.putString(Enum_Server_Entry_Room_Success.Name,
				buffer.readBuffer(protocol.getShort(Enum_Server_Entry_Room_Success.NameLen)));
		protocol.putShort(Enum_Server_Entry_Room_Success.IPLen, buffer.readShort());
		protocol.putString(Enum_Server_Entry_Room_Success.IP,
				buffer.readBuffer(protocol.getShort(Enum_Server_Entry_Room_Success.IPLen)));
		protocol.putByte(Enum_Server_Entry_Room_Success.UserCount, buffer.readByte());
		// getByte yields a signed byte. A count byte of 0x80 or more is negative here, so the loop
		// reads no player records.
		int nCount = protocol.getByte(Enum_Server_Entry_Room_Success.UserCount);
		ArrayList<ByteHashMap> lstPlayer = new ArrayList<ByteHashMap>();

		for (int i = 0; i < nCount; i++) {
			objPlayer = new ByteHashMap();

			objPlayer.putByte(Enum_Server_Entry_Room_Success.SeatNo, buffer.readByte());
			objPlayer.putByte(Enum_Server_Entry_Room_Success.Status, buffer.readByte());
			objPlayer.putByte(Enum_Server_Entry_Room_Success.PlayerGender, buffer.readByte());
			objPlayer.putByte(Enum_Server_Entry_Room_Success.PlayerVipFlag, buffer.readByte());
			objPlayer.putShort(Enum_Server_Entry_Room_Success.CurrentProp, buffer.readShort());
			objPlayer.putInt(Enum_Server_Entry_Room_Success.BankRoll, buffer.readInt());
			objPlayer.putLong(Enum_Server_Entry_Room_Success.TotalMoney, buffer.readLong());
			objPlayer.putInt(Enum_Server_Entry_Room_Success.PlayerID, buffer.readInt());
			objPlayer.putByte(Enum_Server_Entry_Room_Success.PlayerType, buffer.readByte());
			objPlayer.putByte(Enum_Server_Entry_Room_Success.PLayerLogo, buffer.readByte());
			objPlayer.putInt(Enum_Server_Entry_Room_Success.PlayerWin, buffer.readInt());
			objPlayer.putInt(Enum_Server_Entry_Room_Success.PlayerLose, buffer.readInt());
			objPlayer.putInt(Enum_Server_Entry_Room_Success.PlayerDiscard, buffer.readInt());
			objPlayer.putInt(Enum_Server_Entry_Room_Success.PlayerExperience, buffer.readInt());
			objPlayer.putShort(Enum_Server_Entry_Room_Success.PlayerNameLen, buffer.readShort());
			objPlayer.putString(Enum_Server_Entry_Room_Success.PlayerName,
					buffer.readBuffer(objPlayer.getShort(Enum_Server_Entry_Room_Success.PlayerNameLen)));
			objPlayer.putShort(Enum_Server_Entry_Room_Success.FaceBookNameLength, buffer.readShort());
			objPlayer.putString(Enum_Server_Entry_Room_Success.FaceBookName,
					buffer.readBuffer(objPlayer.getShort(Enum_Server_Entry_Room_Success.FaceBookNameLength)));
			// This combined length is only stored. The city and device strings that follow are
			// each read with their own length field.
			objPlayer.putShort(Enum_Server_Entry_Room_Success.CityAndDeviceLen, buffer.readShort());
			objPlayer.putShort(Enum_Server_Entry_Room_Success.PlayerCityLen, buffer.readShort());			
			objPlayer.putString(Enum_Server_Entry_Room_Success.PlayerCity,
					buffer.readBuffer(objPlayer.getShort(Enum_Server_Entry_Room_Success.PlayerCityLen)));
			objPlayer.putShort(Enum_Server_Entry_Room_Success.PlayerDeviceLen, buffer.readShort());			
			objPlayer.putString(Enum_Server_Entry_Room_Success.PlayerDevice,
					buffer.readBuffer(objPlayer.getShort(Enum_Server_Entry_Room_Success.PlayerDeviceLen)));
			

			lstPlayer.add(objPlayer);
		}
		protocol.put(Enum_Server_Entry_Room_Success.LoopPlayerInfo, lstPlayer);

		protocol.putByte(Enum_Server_Entry_Room_Success.State, buffer.readByte());

		// When State is zero the message ends here, and keys 55 to 77 except 75 are absent from
		// the map. Readers must check State before asking for them.
		if (protocol.getByte(Enum_Server_Entry_Room_Success.State) > 0) {
			protocol.putByte(Enum_Server_Entry_Room_Success.DealerButton, buffer.readByte());
			protocol.putByte(Enum_Server_Entry_Room_Success.SmallBlindPlace, buffer.readByte());
			protocol.putByte(Enum_Server_Entry_Room_Success.BigBlindPlace, buffer.readByte());
			protocol.putByte(Enum_Server_Entry_Room_Success.TimerLocation, buffer.readByte());
			protocol.putByte(Enum_Server_Entry_Room_Success.CardNum, buffer.readByte());

			// CardNum sets how many single-byte cards follow. For example, a CardNum of 3 reads
			// three bytes into an ArrayList of Byte stored under CardData.
			int lenCardNum = protocol.getByte(Enum_Server_Entry_Room_Success.CardNum);
			ArrayList<Byte> listOpenCard = new ArrayList<Byte>();

			for (int i = 0; i < lenCardNum; i++) {
				byte card = buffer.readByte();
				listOpenCard.add(card);
			}
			protocol.put(Enum_Server_Entry_Room_Success.CardData, listOpenCard);

			protocol.putByte(Enum_Server_Entry_Room_Success.BetDataNum, buffer.readByte());

			int nCount2 = protocol.getByte(Enum_Server_Entry_Room_Success.BetDataNum);
			ArrayList<ByteHashMap> lstBetInfo = new ArrayList<ByteHashMap>();

			// Each bet record is a byte id followed by an int value.
			for (int i = 0; i < nCount2; i++) {
				objBet = new ByteHashMap();

				objBet.putByte(Enum_Server_Entry_Room_Success.BetID, buffer.readByte());
				objBet.putInt(Enum_Server_Entry_Room_Success.BetValue, buffer.readInt());

				lstBetInfo.add(objBet);
			}
			protocol.put(Enum_Server_Entry_Room_Success.LoopBetInfo, lstBetInfo);

			protocol.putByte(Enum_Server_Entry_Room_Success.PotDataNum, buffer.readByte());
			nCount2 = protocol.getByte(Enum_Server_Entry_Room_Success.PotDataNum);
			ArrayList<ByteHashMap> lstPotInfo = new ArrayList<ByteHashMap>();

			// Each pot record is a single long, stored as the only entry in its map.
			for (int i = 0; i < nCount2; i++) {
				objPot = new ByteHashMap();
				objPot.putLong(Enum_Server_Entry_Room_Success.PotValue, buffer.readLong());
				lstPotInfo.add(objPot);
			}
			protocol.put(Enum_Server_Entry_Room_Success.LoopPotInfo, lstPotInfo);

			// These fixed fields close the in-progress section: a flag byte, two card bytes, an
			// action byte and four int amounts.
			protocol.putByte(Enum_Server_Entry_Room_Success.CardFlag, buffer.readByte());
			protocol.putByte(Enum_Server_Entry_Room_Success.Card0, buffer.readByte());
			protocol.putByte(Enum_Server_Entry_Room_Success.Card1, buffer.readByte());
			protocol.putByte(Enum_Server_Entry_Room_Success.PlayerActionType, buffer.readByte());
			protocol.putInt(Enum_Server_Entry_Room_Success.AllInValue, buffer.readInt());
			protocol.putInt(Enum_Server_Entry_Room_Success.RaiseLowValue, buffer.readInt());
			protocol.putInt(Enum_Server_Entry_Room_Success.RaiseHighValue, buffer.readInt());
			protocol.putInt(Enum_Server_Entry_Room_Success.CallValue, buffer.readInt());
		}

		buffer.close();
		in.close();
		System.gc();
		return protocol;

	}

	/**
	 * 解码:登录成功
	 */
	public static ByteHashMap decodeServerLoginSuccess(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		ByteHashMap objPlayer, objBet;

		// Reads a room id, a counted list of players, then a State byte. The trailing board and
		// bet fields are read only when State equals 1.
		protocol.putInt(Enum_Server_Login_Success.RoomID, buffer.readInt());
		protocol.putInt(Enum_Server_Login_Success.UserCount, buffer.readByte());
		byte Count = protocol.getByte(Enum_Server_Login_Success.UserCount);

		ArrayList<ByteHashMap> aryPlayer = new ArrayList<ByteHashMap>();
		for (int i = 0; i < Count; i++) {
			objPlayer = new ByteHashMap();

			// Per player: seat and status bytes, an int bankroll, a long total, four ints, then
			// nickname and username each prefixed by a short length.
			objPlayer.putByte(Enum_Server_Login_Success.SeatNo, buffer.readByte());
			objPlayer.putByte(Enum_Server_Login_Success.Status, buffer.readByte());
			objPlayer.putInt(Enum_Server_Login_Success.BankRoll, buffer.readInt());
			objPlayer.putLong(Enum_Server_Login_Success.TotalMoney, buffer.readLong());
			objPlayer.putInt(Enum_Server_Login_Success.UserID, buffer.readInt());
			objPlayer.putInt(Enum_Server_Login_Success.Win, buffer.readInt());
			objPlayer.putInt(Enum_Server_Login_Success.Lose, buffer.readInt());
			objPlayer.putInt(Enum_Server_Login_Success.Experience, buffer.readInt());

			objPlayer.putShort(Enum_Server_Login_Success.NicknameLength, buffer.readShort());
			objPlayer.putString(Enum_Server_Login_Success.Nickname,
					buffer.readBuffer(objPlayer.getShort(Enum_Server_Login_Success.NicknameLength)));
			objPlayer.putShort(Enum_Server_Login_Success.UsernameLength, buffer.readShort());
			objPlayer.putString(Enum_Server_Login_Success.Username,
					buffer.readBuffer(objPlayer.getShort(Enum_Server_Login_Success.UsernameLength)));

			aryPlayer.add(objPlayer);
		}
		protocol.put(Enum_Server_Login_Success.LoopPlayerInfo, aryPlayer);
		protocol.putInt(Enum_Server_Login_Success.State, buffer.readByte());

		// The test is equality with 1, not the "above zero" test that decodeServerEntryRoomSuccess
		// uses. A State of 2 here leaves the trailing fields unread.
		if (protocol.getByte(Enum_Server_Login_Success.State) == 1) {
			protocol.putByte(Enum_Server_Login_Success.DealerButton, buffer.readByte());
			protocol.putByte(Enum_Server_Login_Success.SmallBlind, buffer.readByte());
			protocol.putByte(Enum_Server_Login_Success.BigBlind, buffer.readByte());
			protocol.putByte(Enum_Server_Login_Success.TimerLocation, buffer.readByte());
			protocol.putByte(Enum_Server_Login_Success.CardNum, buffer.readByte());
			// The open cards are stored with putString from CardNum bytes, not as the ArrayList of
			// Byte that decodeServerEntryRoomSuccess builds.
			protocol.putString(Enum_Server_Login_Success.CardData,
					buffer.readBuffer(protocol.getByte(Enum_Server_Login_Success.CardNum)));
			protocol.putByte(Enum_Server_Login_Success.BetDataNum, buffer.readByte());

			int Count2 = protocol.getByte(Enum_Server_Login_Success.BetDataNum);
			ArrayList<ByteHashMap> aryBet = new ArrayList<ByteHashMap>();
			for (int i = 0; i < Count2; i++) {
				objBet = new ByteHashMap();

				objBet.putByte(Enum_Server_Login_Success.BetID, buffer.readByte());
				objBet.putInt(Enum_Server_Login_Success.BetValue, buffer.readInt());

				aryBet.add(objBet);
			}
			protocol.put(Enum_Server_Login_Success.LoopBetData, aryBet);
		}
		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 解码:客户端坐下请求
	 */
	public static ByteHashMap decodeClientSitdown(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		// Reads the byte, int, byte layout that encodeClientSitdown writes. decode has no case for
		// it.
		protocol.putByte(Enum_Client_Sitdown.SeatNo, buffer.readByte());
		protocol.putInt(Enum_Client_Sitdown.BuyIn, buffer.readInt());
		protocol.putByte(Enum_Client_Sitdown.buyin_type, buffer.readByte());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 解码:坐下成功
	 */
	public static ByteHashMap decodeServerSitdownSuccess(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		// Fields are read in the numeric order of their keys: four bytes, a short, an int, a long,
		// an int, two bytes and four ints, then the length-prefixed strings.
		protocol.putByte(Enum_Server_Sitdown_Success.SeatNo, buffer.readByte());
		protocol.putByte(Enum_Server_Sitdown_Success.Status, buffer.readByte());
		protocol.putByte(Enum_Server_Sitdown_Success.Gender, buffer.readByte());
		protocol.putByte(Enum_Server_Sitdown_Success.VipFlag, buffer.readByte());
		protocol.putShort(Enum_Server_Sitdown_Success.CurrentProps, buffer.readShort());
		protocol.putInt(Enum_Server_Sitdown_Success.BankRoll, buffer.readInt());
		protocol.putLong(Enum_Server_Sitdown_Success.TotalMoney, buffer.readLong());
		protocol.putInt(Enum_Server_Sitdown_Success.UserID, buffer.readInt());
		protocol.putByte(Enum_Server_Sitdown_Success.UserType, buffer.readByte());
		protocol.putByte(Enum_Server_Sitdown_Success.UserLogo, buffer.readByte());
		protocol.putInt(Enum_Server_Sitdown_Success.Win, buffer.readInt());
		protocol.putInt(Enum_Server_Sitdown_Success.Lose, buffer.readInt());
		protocol.putInt(Enum_Server_Sitdown_Success.Discard, buffer.readInt());
		protocol.putInt(Enum_Server_Sitdown_Success.Experience, buffer.readInt());

		protocol.putShort(Enum_Server_Sitdown_Success.NicknameLength, buffer.readShort());
		protocol.putString(Enum_Server_Sitdown_Success.Nickname,
				buffer.readBuffer(protocol.getShort(Enum_Server_Sitdown_Success.NicknameLength)));
		protocol.putShort(Enum_Server_Sitdown_Success.UsernameLength, buffer.readShort());
		protocol.putString(Enum_Server_Sitdown_Success.Username,
				buffer.readBuffer(protocol.getShort(Enum_Server_Sitdown_Success.UsernameLength)));

		// Stored but not used to size any read. City and device each follow with their own short
		// length.
		protocol.putShort(Enum_Server_Sitdown_Success.CityAndDeviceLen, buffer.readShort());

		protocol.putShort(Enum_Server_Sitdown_Success.CityLength, buffer.readShort());
		protocol.putString(Enum_Server_Sitdown_Success.City,
				buffer.readBuffer(protocol.getShort(Enum_Server_Sitdown_Success.CityLength)));
		protocol.putShort(Enum_Server_Sitdown_Success.DeviceLength, buffer.readShort());
		protocol.putString(Enum_Server_Sitdown_Success.Device,
				buffer.readBuffer(protocol.getShort(Enum_Server_Sitdown_Success.DeviceLength)));

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 解码:玩家站起
	 */
	public static ByteHashMap decodeServerStandup(final byte[] pByteArray) throws IOException {

		// A payload under 3 bytes raises IOException before any stream is built, and decode turns
		// that into a null result.
		if (pByteArray.length < 3) {
			throw new IOException();
		}

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putByte(Enum_Server_Standup.SeatNo, buffer.readByte());
		protocol.putInt(Enum_Server_Standup.UserID, buffer.readInt());
		protocol.putLong(Enum_Server_Standup.GameMoney, buffer.readLong());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 开始新的一轮下注
	 */
	public static ByteHashMap decodeServerBroastBegin(final byte[] pByteArray) throws IOException {

		// Reads a counted list of seat and money pairs, then blinds, the player's two cards, the
		// timer seat and an action type. The action type decides how many money ints follow.
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		ByteHashMap objUser;

		protocol.putByte(Enum_Server_Broast_Begin.UserCount, buffer.readByte());
		int nCount = protocol.getByte(Enum_Server_Broast_Begin.UserCount);
		ArrayList<ByteHashMap> aryUser = new ArrayList<ByteHashMap>();

		for (int i = 0; i < nCount; i++) {
			objUser = new ByteHashMap();

			objUser.putByte(Enum_Server_Broast_Begin.UserSeatNo, buffer.readByte());
			objUser.putInt(Enum_Server_Broast_Begin.UserGameMoney, buffer.readInt());

			aryUser.add(objUser);
		}
		protocol.put(Enum_Server_Broast_Begin.LoopUserGameInfo, aryUser);

		// These fixed fields come right after the user records: dealer seat, then for each blind a
		// seat byte and an int amount.
		protocol.putByte(Enum_Server_Broast_Begin.BankerSeatNo, buffer.readByte());
		protocol.putByte(Enum_Server_Broast_Begin.SmallBlindPlayer, buffer.readByte());
		protocol.putInt(Enum_Server_Broast_Begin.CurrSmallBlind, buffer.readInt());
		protocol.putByte(Enum_Server_Broast_Begin.BigBlindPlayer, buffer.readByte());
		protocol.putInt(Enum_Server_Broast_Begin.CurrBigBlind, buffer.readInt());
		protocol.putByte(Enum_Server_Broast_Begin.UserPoker1, buffer.readByte());
		protocol.putByte(Enum_Server_Broast_Begin.UserPoker2, buffer.readByte());
		protocol.putByte(Enum_Server_Broast_Begin.TimerSeatNo, buffer.readByte());

		protocol.putByte(Enum_Server_Broast_Begin.ActionType, buffer.readByte());
		int type = protocol.getByte(Enum_Server_Broast_Begin.ActionType);

		// 操作类型决定后面跟随的金额字段
		switch (type) {
		// Type 1 reads min and max. Type 2 reads call, min and max. Types 3 and 5 read only call,
		// and type 4 reads call and all-in. Any other type reads nothing, so for type 2 the
		// payload carries three more ints after the action byte.
		case 1:
			protocol.putInt(Enum_Server_Broast_Begin.MinMoney, buffer.readInt());
			protocol.putInt(Enum_Server_Broast_Begin.MaxMoney, buffer.readInt());
			break;

		case 2:
			protocol.putInt(Enum_Server_Broast_Begin.CallMoney, buffer.readInt());
			protocol.putInt(Enum_Server_Broast_Begin.MinMoney, buffer.readInt());
			protocol.putInt(Enum_Server_Broast_Begin.MaxMoney, buffer.readInt());
			break;

		case 3:
			protocol.putInt(Enum_Server_Broast_Begin.CallMoney, buffer.readInt());
			break;

		case 4:
			protocol.putInt(Enum_Server_Broast_Begin.CallMoney, buffer.readInt());
			protocol.putInt(Enum_Server_Broast_Begin.AllInMoney, buffer.readInt());
			break;
		case 5:
			protocol.putInt(Enum_Server_Broast_Begin.CallMoney, buffer.readInt());
			break;
		default:
			break;
		}

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 开牌:前三张牌
	 */
	public static ByteHashMap decodeServerOpenThird(final byte[] pByteArray) throws IOException {
		// The length check makes the three direct index reads below in range. A shorter payload
		// becomes IOException, and decode returns null for it.
		if (pByteArray.length < 3) {
			throw new IOException();
		}
		ByteHashMap protocol = new ByteHashMap();

		protocol.putByte(Enum_Server_Open_Third.Poker1, pByteArray[0]);
		protocol.putByte(Enum_Server_Open_Third.Poker2, pByteArray[1]);
		protocol.putByte(Enum_Server_Open_Third.Poker3, pByteArray[2]);

		return protocol;
	}

	/**
	 * 开牌:第四张牌
	 */
	public static ByteHashMap decodeServerOpenForth(final byte[] pByteArray) throws IOException {
		// Rejects an empty payload so the index read below cannot go out of bounds. Bytes after
		// the first are ignored.
		if (pByteArray.length < 1) {
			throw new IOException();
		}
		ByteHashMap protocol = new ByteHashMap();
		protocol.putByte(Enum_Server_Open_Forth.Poker, pByteArray[0]);

		return protocol;
	}

	/**
	 * 开牌:最后一张牌
	 */
	public static ByteHashMap decodeServerOpenFifth(final byte[] pByteArray) throws IOException {
		// Same guard as decodeServerOpenForth: an empty payload becomes IOException rather than an
		// index error.
		if (pByteArray.length < 1) {
			throw new IOException();
		}
		ByteHashMap protocol = new ByteHashMap();

		protocol.putByte(Enum_Server_Open_Fifth.Poker, pByteArray[0]);

		return protocol;
	}

	/**
	 * 编码:坐下
	 */
	public static byte[] encodeClientSitdown(ByteHashMap protocol) throws IOException {

		byte[] resultByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		// Writes seat byte, buy-in int and buy-in type byte, the order decodeClientSitdown
		// expects.
		buffer.writeByte(protocol.getByte(Enum_Client_Sitdown.SeatNo));
		buffer.writeInt(protocol.getInt(Enum_Client_Sitdown.BuyIn));
		buffer.writeByte(protocol.getByte(Enum_Client_Sitdown.buyin_type));

		resultByte = out.toByteArray();

		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}

	/**
	 * 下注成功通知其他人:广播(CMD)
	 */
	public static ByteHashMap decodeServerChipIn(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		// Reads two bytes, then four ints for user id, remaining bankroll, this chip-in and the
		// running total.
		protocol.putByte(Enum_Server_ChipIn.ChipInType, buffer.readByte());
		protocol.putByte(Enum_Server_ChipIn.UserStatus, buffer.readByte());
		protocol.putInt(Enum_Server_ChipIn.UserID, buffer.readInt());
		protocol.putInt(Enum_Server_ChipIn.BankRollLeft, buffer.readInt());
		protocol.putInt(Enum_Server_ChipIn.ChipInValue, buffer.readInt());
		protocol.putInt(Enum_Server_ChipIn.TotalChipInValue, buffer.readInt());

		buffer.close();
		in.close();
		System.gc();

		return protocol;
	}

	/**
	 * 操作面板:广播(CMD)
	 */
	public static ByteHashMap decodeServerControlPanel(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		// The timer seat and action type come first. The action type then selects the money fields
		// exactly as in decodeServerBroastBegin.
		protocol.putByte(Enum_Server_Control_Panel.TimerSeatNo, buffer.readByte());
		protocol.putByte(Enum_Server_Control_Panel.ActionType, buffer.readByte());
		int type = protocol.getByte(Enum_Server_Control_Panel.ActionType);

		// 操作类型决定后面跟随的金额字段
		switch (type) {
		// Type 1 reads min and max. Type 2 reads call, min and max. Types 3 and 5 read call, type
		// 4 reads call and all-in, and other types stop after the action byte.
		case 1:
			protocol.putInt(Enum_Server_Control_Panel.MinMoney, buffer.readInt());
			protocol.putInt(Enum_Server_Control_Panel.MaxMoney, buffer.readInt());
			break;

		case 2:
			protocol.putInt(Enum_Server_Control_Panel.CallMoney, buffer.readInt());
			protocol.putInt(Enum_Server_Control_Panel.MinMoney, buffer.readInt());
			protocol.putInt(Enum_Server_Control_Panel.MaxMoney, buffer.readInt());
			break;

		case 3:
			protocol.putInt(Enum_Server_Control_Panel.CallMoney, buffer.readInt());
			break;

		case 4:
			protocol.putInt(Enum_Server_Control_Panel.CallMoney, buffer.readInt());
			protocol.putInt(Enum_Server_Control_Panel.AllInMoney, buffer.readInt());
			break;

		case 5:
			protocol.putInt(Enum_Server_Control_Panel.CallMoney, buffer.readInt());
			break;

		default:
			break;
		}

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 返回底池信息
	 */
	public static ByteHashMap decodeServerEdge(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		// PotStartAt and PotNum are single bytes. PotNum then sets how many long pot values
		// follow.
		protocol.putByte(Enum_Server_Edge.PotStartAt, buffer.readByte());
		protocol.putByte(Enum_Server_Edge.PotNum, buffer.readByte());

		int num = protocol.getByte(Enum_Server_Edge.PotNum);
		ArrayList<ByteHashMap> aryPot = new ArrayList<ByteHashMap>();
		ByteHashMap objPot;

		for (int i = 0; i < num; i++) {
			objPot = new ByteHashMap();
			objPot.putLong(Enum_Server_Edge.PotValue, buffer.readLong());

			aryPot.add(objPot);
		}
		protocol.put(Enum_Server_Edge.LoopPot, aryPot);

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 快速比牌:开五张牌
	 */
	public static ByteHashMap decodeServerFastWin(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		// Five consecutive card bytes, one per key from Card1 to Card5.
		protocol.putByte(Enum_Server_Fast_Win_Show_OpenPoker.Card1, buffer.readByte());
		protocol.putByte(Enum_Server_Fast_Win_Show_OpenPoker.Card2, buffer.readByte());
		protocol.putByte(Enum_Server_Fast_Win_Show_OpenPoker.Card3, buffer.readByte());
		protocol.putByte(Enum_Server_Fast_Win_Show_OpenPoker.Card4, buffer.readByte());

		protocol.putByte(Enum_Server_Fast_Win_Show_OpenPoker.Card5, buffer.readByte());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * {@code Server_Get_Level}等级查询
	 */
	public static ByteHashMap decodeServerLevel(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		// The level count is a signed byte. The byte loop counter can reach at most 127 before the
		// comparison fails, so it cannot wrap.
		protocol.putByte(Enum_Server_Get_Level.Level_Num, buffer.readByte());
		ArrayList<ByteHashMap> listLevel = new ArrayList<ByteHashMap>();
		byte num = protocol.getByte(Enum_Server_Get_Level.Level_Num);

		ByteHashMap hash;
		for (byte i = 0; i < num; i++) {
			hash = new ByteHashMap();

			hash.putByte(Enum_Server_Get_Level.Level, buffer.readByte());
			hash.putInt(Enum_Server_Get_Level.next_level_exp, buffer.readInt());
			listLevel.add(hash);
		}
		protocol.put(Enum_Server_Get_Level.Loop_Level, listLevel);

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	
	
	/**
	 * decode:{@code Server_End_Show}
	 */
	public static ByteHashMap decodeServerEndShow(final byte[] pByteArray) throws IOException {

		ByteHashMap result = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		//PotPos
		result.putByte(Enum_Server_End_Show.PotPos, buffer.readByte());
		//opt potNum data
		result.putByte(Enum_Server_End_Show.PotNum, buffer.readByte());
		// PotNum sets how many long pot amounts follow. Each amount is wrapped in its own map
		// inside the LoopPot list.
		int num = result.getByte(Enum_Server_End_Show.PotNum);
		ArrayList<ByteHashMap> lstPot = new ArrayList<ByteHashMap>();
		ByteHashMap hashPot;
		for (int i = 0; i < num; i++) {
			hashPot = new ByteHashMap();

			hashPot.putLong(Enum_Server_End_Show.PotMoney, buffer.readLong());
			lstPot.add(hashPot);
		}
		result.put(Enum_Server_End_Show.LoopPot, lstPot);

		//opt playerNum data
		result.putByte(Enum_Server_End_Show.PlayerNum, buffer.readByte());
		int playerNum = result.getByte(Enum_Server_End_Show.PlayerNum);

		ArrayList<ByteHashMap> lstPlayer = new ArrayList<ByteHashMap>();
		ByteHashMap hashPlayer;

		for (int index = 0; index < playerNum; index++) {
			hashPlayer = new ByteHashMap();

			// Per player: int id, seat byte, int money, exp-card byte, added-exp byte, three ints
			// for total exp and the win, loss and discard counts.
			hashPlayer.putInt(Enum_Server_End_Show.PlayerId, buffer.readInt());
			hashPlayer.putByte(Enum_Server_End_Show.SeatNo, buffer.readByte());
			hashPlayer.putInt(Enum_Server_End_Show.CurrentMoney, buffer.readInt());
			hashPlayer.putByte(Enum_Server_End_Show.HasExpCard, buffer.readByte());
			hashPlayer.putByte(Enum_Server_End_Show.AddExp, buffer.readByte());
			hashPlayer.putInt(Enum_Server_End_Show.TotalExp, buffer.readInt());
			hashPlayer.putInt(Enum_Server_End_Show.Win, buffer.readInt());
			hashPlayer.putInt(Enum_Server_End_Show.Lost, buffer.readInt());
			hashPlayer.putInt(Enum_Server_End_Show.DisCard, buffer.readInt());

			// The hand type and two hole cards come first, then the five best-hand cards, each a
			// single byte.
			hashPlayer.putByte(Enum_Server_End_Show.PokerType, buffer.readByte());
			hashPlayer.putByte(Enum_Server_End_Show.UserPoker1, buffer.readByte());
			hashPlayer.putByte(Enum_Server_End_Show.UserPoker2, buffer.readByte());

			hashPlayer.putByte(Enum_Server_End_Show.Poker1, buffer.readByte());
			hashPlayer.putByte(Enum_Server_End_Show.Poker2, buffer.readByte());
			hashPlayer.putByte(Enum_Server_End_Show.Poker3, buffer.readByte());
			hashPlayer.putByte(Enum_Server_End_Show.Poker4, buffer.readByte());
			hashPlayer.putByte(Enum_Server_End_Show.Poker5, buffer.readByte());
			
			// Each player ends with one short stored under WinPotIdsData.
			hashPlayer.putShort(Enum_Server_End_Show.WinPotIdsData, buffer.readShort());
			lstPlayer.add(hashPlayer);
		}
		result.put(Enum_Server_End_Show.LoopPlayer, lstPlayer);

		buffer.close();
		in.close();
		System.gc();
		return result;
	}

	/**
	 * Server_No_End_Auto_Close无摊牌快速输赢
	 */
	public static ByteHashMap decodeServerNoEndAutoClose(final byte[] pByteArray) throws IOException {

		// Two bytes cover potPos and potCount. Later reads past the end surface through
		// NetworkInputStream instead.
		if (pByteArray.length < 2) {
			throw new IOException();
		}
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		ByteHashMap objPotMoney;

		protocol.putByte(Enum_Server_No_End_Auto_Close.potPos, buffer.readByte());
		protocol.putByte(Enum_Server_No_End_Auto_Close.potCount, buffer.readByte());
		// The pot count is a signed byte, so the byte loop counter below never passes 127.
		byte potCount = protocol.getByte(Enum_Server_No_End_Auto_Close.potCount);
		ArrayList<ByteHashMap> lstPotMoney = new ArrayList<ByteHashMap>();
		for (byte i = 0; i < potCount; i++) {
			objPotMoney = new ByteHashMap();

			objPotMoney.putLong(Enum_Server_No_End_Auto_Close.PotMoney, buffer.readLong());

			lstPotMoney.add(objPotMoney);
		}
		protocol.put(Enum_Server_No_End_Auto_Close.LoopPotMoney, lstPotMoney);

		protocol.putByte(Enum_Server_No_End_Auto_Close.playerCount, buffer.readByte());
		// The winner id sits between the player count and the player records, so it must be read
		// before the loop.
		protocol.putInt(Enum_Server_No_End_Auto_Close.winnerId, buffer.readInt());
		byte playerCount = protocol.getByte(Enum_Server_No_End_Auto_Close.playerCount);
		ArrayList<ByteHashMap> lstPlayerCount = new ArrayList<ByteHashMap>();
		ByteHashMap objPlayer = null;
		for (byte i = 0; i < playerCount; i++) {
			objPlayer = new ByteHashMap();
			// Per player: int id, seat byte, int money, two exp bytes, then four ints for total
			// exp and the win, lose and discard counts.
			objPlayer.putInt(Enum_Server_No_End_Auto_Close.playerId, buffer.readInt());
			objPlayer.putByte(Enum_Server_No_End_Auto_Close.seatId, buffer.readByte());
			objPlayer.putInt(Enum_Server_No_End_Auto_Close.currentMoney, buffer.readInt());
			objPlayer.putByte(Enum_Server_No_End_Auto_Close.hasExpCard, buffer.readByte());
			objPlayer.putByte(Enum_Server_No_End_Auto_Close.addExp, buffer.readByte());
			objPlayer.putInt(Enum_Server_No_End_Auto_Close.totalExp, buffer.readInt());
			objPlayer.putInt(Enum_Server_No_End_Auto_Close.win, buffer.readInt());
			objPlayer.putInt(Enum_Server_No_End_Auto_Close.lose, buffer.readInt());
			objPlayer.putInt(Enum_Server_No_End_Auto_Close.disCard, buffer.readInt());

			lstPlayerCount.add(objPlayer);
		}
		protocol.put(Enum_Server_No_End_Auto_Close.LoopPlayerCount, lstPlayerCount);

		buffer.close();
		in.close();
		System.gc();

		return protocol;
	}

	/**
	 * {@code Server_Chat_Response}聊天
	 */
	public static ByteHashMap decodeServerChat(final byte[] pByteArray) throws IOException {

		// Anything shorter than 5 bytes is rejected as IOException before any field is read.
		if (pByteArray.length < 5)
			throw new IOException();

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putInt(Enum_Server_Chat.UserID, buffer.readInt());
		protocol.putByte(Enum_Server_Chat.Type, buffer.readByte());
		protocol.putShort(Enum_Server_Chat.MsgLen, buffer.readShort());
		// The message text length comes from the short read just before it. The player name that
		// follows is sized by its own short length.
		protocol.putString(Enum_Server_Chat.Msg,
				buffer.readBuffer(protocol.getShort(Enum_Server_Chat.MsgLen)));
		protocol.putShort(Enum_Server_Chat.PlayerNameLen, buffer.readShort());
		protocol.putString(Enum_Server_Chat.PlayerName,
				buffer.readBuffer(protocol.getShort(Enum_Server_Chat.PlayerNameLen)));

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 服务器通知客户端消息总数
	 */
	public static ByteHashMap decodeServerMessage(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		// The whole payload is one int message count.
		protocol.putInt(Enum_Server_Message.msgCount, buffer.readInt());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * Decodes a counted list of players: a count byte, then per player a seat byte, a type byte,
	 * an int id and a long money value.
	 */
	public static ByteHashMap decodeServerPopPlayer(final byte[] pByteArray) throws IOException {

		// Payloads under 5 bytes raise IOException, which decode turns into null.
		if (pByteArray.length < 5)
			throw new IOException();

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putByte(Enum_Server_Pop_Player.UserNum, buffer.readByte());

		int num = protocol.getByte(Enum_Server_Pop_Player.UserNum);
		ArrayList<ByteHashMap> lstPlayer = new ArrayList<ByteHashMap>();
		ByteHashMap hashPlayer;

		for (int i = 0; i < num; i++) {
			hashPlayer = new ByteHashMap();

			hashPlayer.putByte(Enum_Server_Pop_Player.SeatNo, buffer.readByte());
			hashPlayer.putByte(Enum_Server_Pop_Player.Type, buffer.readByte());
			hashPlayer.putInt(Enum_Server_Pop_Player.UserID, buffer.readInt());
			hashPlayer.putLong(Enum_Server_Pop_Player.GameMoney, buffer.readLong());

			lstPlayer.add(hashPlayer);
		}
		// The list goes under LoopPlayer (5) in the top-level map, while the per-player GameMoney
		// (also 5) lives only inside the list entries.
		protocol.put(Enum_Server_Pop_Player.LoopPlayer, lstPlayer);

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 同步玩家信息
	 */
	public static ByteHashMap decodeServerSynPlayerInfo(final byte[] pByteArray) throws IOException {

		// A payload under 5 bytes is rejected, since the type byte is followed by at least a
		// 4-byte int.
		if (pByteArray.length < 5)
			throw new IOException();

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putByte(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE, buffer.readByte());
		int synType = protocol.getByte(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE);

		// The type value is also the storage key. For example, type 3 reads a long and stores it
		// under SERVER_COMMAND_SYN_TYPE_GAME_GOLD_COIN, which is 3.
		switch (synType) {
		case 1:
			protocol.putInt(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_INTERACTIVE_ANIMATION, buffer.readInt());
			break;
		case 2:
			protocol.putLong(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_GAME_MONEY, buffer.readLong());
			break;
		case 3:
			protocol.putLong(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_GAME_GOLD_COIN, buffer.readLong());
			break;
		case 4:
			protocol.putInt(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_EXPERIENCE, buffer.readInt());
			break;
		default:
			// 未知类型: 所有字段置0
			protocol.putInt(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_INTERACTIVE_ANIMATION, 0);
			protocol.putLong(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_GAME_MONEY, 0L);
			protocol.putLong(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_GAME_GOLD_COIN, 0L);
			protocol.putInt(Enum_Server_Syn_Player_Info.SERVER_COMMAND_SYN_TYPE_EXPERIENCE, 0);
			break;
		}

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 破产救济
	 */
	public static ByteHashMap decodeServerBankruptHelp(final byte[] pByteArray) throws IOException {

		// 12 bytes is the full size of the fields read below: 1 + 2 + 1 + 8 for the byte, short,
		// byte and long.
		if (pByteArray.length < 12)
			throw new IOException();

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putByte(Enum_Server_Bankrupt_Help.CURRENT_TIMES, buffer.readByte());
		protocol.putShort(Enum_Server_Bankrupt_Help.SUBSIDY_MONEY, buffer.readShort());
		protocol.putByte(Enum_Server_Bankrupt_Help.TOTAL_TIMES, buffer.readByte());
		protocol.putLong(Enum_Server_Bankrupt_Help.GAME_MONEY, buffer.readLong());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 破产检查
	 */
	public static ByteHashMap decodeServerBankruptCheck(final byte[] pByteArray) throws IOException {

		// Two bytes hold the bankrupt count and the help count.
		if (pByteArray.length < 2)
			throw new IOException();

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putByte(Enum_Server_Bankrupt_Check.BANKRUPT_TIMES, buffer.readByte());
		protocol.putByte(Enum_Server_Bankrupt_Check.HELP_TIMES, buffer.readByte());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 客户端请求房间列表
	 */
	public static byte[] encodeClientRoomList(ByteHashMap protocol) throws IOException {

		// Builds the one-byte payload directly, without a stream. encode has no case for this
		// method.
		byte[] resultByte = new byte[1];

		resultByte[0] = protocol.getByte(Enum_Client_Room_LIst.RoomType);

		return resultByte;
	}

	/**
	 * 解码:服务器回复房间列表
	 */

	public static ByteHashMap decodeServerRoomList(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		ByteHashMap hashRoom;

		// The room count is a short. A value of 0x8000 or more reads negative, so no room records
		// are read.
		protocol.putShort(Enum_Server_Room_List.RoomNum, buffer.readShort());
		int num = protocol.getShort(Enum_Server_Room_List.RoomNum);
		ArrayList<ByteHashMap> aryRoom = new ArrayList<ByteHashMap>();

		for (int index = 0; index < num; index++) {

			hashRoom = new ByteHashMap();

			hashRoom.putInt(Enum_Server_Room_List.RoomId, buffer.readInt());
			hashRoom.putByte(Enum_Server_Room_List.RoomType, buffer.readByte());
			hashRoom.putByte(Enum_Server_Room_List.FastRoomFlag, buffer.readByte());
			hashRoom.putByte(Enum_Server_Room_List.MaxPlayer, buffer.readByte());
			hashRoom.putByte(Enum_Server_Room_List.TimeoutSecond, buffer.readByte());

			// IP固定16字节
			byte[] temp = new byte[16];
			// Unlike RoomName, the IP has no length prefix. The 16-byte array is handed to
			// putString as a whole.
			buffer.read(temp);
			hashRoom.putString(Enum_Server_Room_List.IP, temp);
			// Port is an int here, whereas the entry-room messages read it as a short.
			hashRoom.putInt(Enum_Server_Room_List.Port, buffer.readInt());
			hashRoom.putInt(Enum_Server_Room_List.SmallBlind, buffer.readInt());
			hashRoom.putInt(Enum_Server_Room_List.BigBlind, buffer.readInt());
			hashRoom.putInt(Enum_Server_Room_List.CurrentPlayerNum, buffer.readInt());
			hashRoom.putInt(Enum_Server_Room_List.OnlookerNum, buffer.readInt());
			hashRoom.putInt(Enum_Server_Room_List.MinBuyIn, buffer.readInt());
			hashRoom.putInt(Enum_Server_Room_List.MaxBuyIn, buffer.readInt());

			// Each room ends with its name, sized by the short length just read.
			hashRoom.putShort(Enum_Server_Room_List.RoomNameLen, buffer.readShort());
			hashRoom.putString(Enum_Server_Room_List.RoomName,
					buffer.readBuffer(hashRoom.getShort(Enum_Server_Room_List.RoomNameLen)));

			aryRoom.add(hashRoom);
		}
		protocol.put(Enum_Server_Room_List.LoopRoomInfo, aryRoom);

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 解码:移动平台登录成功
	 */
	public static ByteHashMap decodeServerMobileLoginSuccess(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		// Logo is read third on the wire, after UserType and Sex, even though its key is 100.
		protocol.putInt(Enum_Server_Mobile_Login_Success.UserId, buffer.readInt());

		protocol.putByte(Enum_Server_Mobile_Login_Success.UserType, buffer.readByte());
		protocol.putByte(Enum_Server_Mobile_Login_Success.Sex, buffer.readByte());
		protocol.putByte(Enum_Server_Mobile_Login_Success.Logo, buffer.readByte());
		protocol.putLong(Enum_Server_Mobile_Login_Success.GameMoney, buffer.readLong());

		protocol.putLong(Enum_Server_Mobile_Login_Success.GameGold, buffer.readLong());

		protocol.putInt(Enum_Server_Mobile_Login_Success.Experience, buffer.readInt());

		// Level is read as a short here.
		protocol.putShort(Enum_Server_Mobile_Login_Success.Level, buffer.readShort());
		protocol.putInt(Enum_Server_Mobile_Login_Success.Lose, buffer.readInt());
		protocol.putInt(Enum_Server_Mobile_Login_Success.Win, buffer.readInt());
		protocol.putInt(Enum_Server_Mobile_Login_Success.Discard, buffer.readInt());

		protocol.putByte(Enum_Server_Mobile_Login_Success.VipFlag, buffer.readByte());
		protocol.putShort(Enum_Server_Mobile_Login_Success.CurrentProps, buffer.readShort());
		protocol.putByte(Enum_Server_Mobile_Login_Success.DualExptime, buffer.readByte());
		protocol.putInt(Enum_Server_Mobile_Login_Success.MaxWinMoney, buffer.readInt());
		// BestWin is a fixed 12-byte block with no length prefix, stored through putString.
		protocol.putString(Enum_Server_Mobile_Login_Success.BestWin, buffer.readBuffer(12));

		// Each string from nickname onward is prefixed by a short length.
		protocol.putShort(Enum_Server_Mobile_Login_Success.NickNameLen, buffer.readShort());
		protocol.putString(Enum_Server_Mobile_Login_Success.NickName,
				buffer.readBuffer(protocol.getShort(Enum_Server_Mobile_Login_Success.NickNameLen)));

		protocol.putShort(Enum_Server_Mobile_Login_Success.CityLen, buffer.readShort());
		protocol.putString(Enum_Server_Mobile_Login_Success.City,
				buffer.readBuffer(protocol.getShort(Enum_Server_Mobile_Login_Success.CityLen)));

		protocol.putShort(Enum_Server_Mobile_Login_Success.EmailLen, buffer.readShort());
		protocol.putString(Enum_Server_Mobile_Login_Success.Email,
				buffer.readBuffer(protocol.getShort(Enum_Server_Mobile_Login_Success.EmailLen)));

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 编码: 进入房间
	 */
	public static byte[] encodeClientEnterRoom(ByteHashMap protocol) throws IOException {

		byte[] resultByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		// Writes an int room id followed by a room-type byte.
		buffer.writeInt(protocol.getInt(Enum_Client_Enter_Room.RoomID));
		buffer.writeByte(protocol.getByte(Enum_Client_Enter_Room.RoomType));
		resultByte = out.toByteArray();

		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}

	/**
	 * 解码:登录并进入房间
	 */
	public static ByteHashMap decodeServerLoginToRoom(final byte[] pByteArray) throws IOException {

		// Reads the player profile first, then the room settings, then the seated players, and
		// finally a State byte. A State above zero adds the in-progress section.
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putInt(Enum_Server_Login_To_Room.UserId, buffer.readInt());
		protocol.putByte(Enum_Server_Login_To_Room.UserType, buffer.readByte());
		protocol.putByte(Enum_Server_Login_To_Room.Gender, buffer.readByte());
		protocol.putByte(Enum_Server_Login_To_Room.Logo, buffer.readByte());
		protocol.putLong(Enum_Server_Login_To_Room.GameMoney, buffer.readLong());
		protocol.putLong(Enum_Server_Login_To_Room.GameGold, buffer.readLong());
		protocol.putInt(Enum_Server_Login_To_Room.Experience, buffer.readInt());
		protocol.putShort(Enum_Server_Login_To_Room.Level, buffer.readShort());

		protocol.putInt(Enum_Server_Login_To_Room.Lose, buffer.readInt());
		protocol.putInt(Enum_Server_Login_To_Room.Win, buffer.readInt());
		protocol.putInt(Enum_Server_Login_To_Room.Discard, buffer.readInt());

		protocol.putByte(Enum_Server_Login_To_Room.VipFlag, buffer.readByte());
		protocol.putShort(Enum_Server_Login_To_Room.CurrentProps, buffer.readShort());
		protocol.putByte(Enum_Server_Login_To_Room.DualExptime, buffer.readByte());
		protocol.putInt(Enum_Server_Login_To_Room.MaxWinMoney, buffer.readInt());
		// BestWin is read as a fixed 12-byte block, as in decodeServerMobileLoginSuccess.
		protocol.putString(Enum_Server_Login_To_Room.BestWin, buffer.readBuffer(12));

		protocol.putShort(Enum_Server_Login_To_Room.NickNameLen, buffer.readShort());
		protocol.putString(Enum_Server_Login_To_Room.NickName,
				buffer.readBuffer(protocol.getShort(Enum_Server_Login_To_Room.NickNameLen)));

		protocol.putShort(Enum_Server_Login_To_Room.CityLen, buffer.readShort());
		protocol.putString(Enum_Server_Login_To_Room.City,
				buffer.readBuffer(protocol.getShort(Enum_Server_Login_To_Room.CityLen)));
		protocol.putShort(Enum_Server_Login_To_Room.EmailLen, buffer.readShort());
		protocol.putString(Enum_Server_Login_To_Room.Email,
				buffer.readBuffer(protocol.getShort(Enum_Server_Login_To_Room.EmailLen)));

		// From here the layout matches decodeServerEntryRoomSuccess field for field. Both use the
		// same key values for the room, player, bet and pot data.
		protocol.putInt(Enum_Server_Login_To_Room.RoomID, buffer.readInt());
		protocol.putByte(Enum_Server_Login_To_Room.RoomType, buffer.readByte());
		protocol.putByte(Enum_Server_Login_To_Room.FastRoomFlag, buffer.readByte());
		protocol.putByte(Enum_Server_Login_To_Room.RoomMaxPlayerNum, buffer.readByte());
		protocol.putByte(Enum_Server_Login_To_Room.RoomPlayerNum, buffer.readByte());
		protocol.putByte(Enum_Server_Login_To_Room.RoomOnlookerNum, buffer.readByte());
		protocol.putByte(Enum_Server_Login_To_Room.TimeoutSecond, buffer.readByte());
		protocol.putInt(Enum_Server_Login_To_Room.SmallBlind, buffer.readInt());
		protocol.putInt(Enum_Server_Login_To_Room.BigBlind, buffer.readInt());
		protocol.putLong(Enum_Server_Login_To_Room.MinBuyin, buffer.readLong());
		protocol.putLong(Enum_Server_Login_To_Room.MaxBuyin, buffer.readLong());

		protocol.putShort(Enum_Server_Login_To_Room.Port, buffer.readShort());
		protocol.putShort(Enum_Server_Login_To_Room.NameLen, buffer.readShort());
		protocol.putString(Enum_Server_Login_To_Room.Name,
				buffer.readBuffer(protocol.getShort(Enum_Server_Login_To_Room.NameLen)));
		protocol.putShort(Enum_Server_Login_To_Room.IPLen, buffer.readShort());
		protocol.putString(Enum_Server_Login_To_Room.IP,
				buffer.readBuffer(protocol.getShort(Enum_Server_Login_To_Room.IPLen)));

		protocol.putByte(Enum_Server_Login_To_Room.UserCount, buffer.readByte());
		// A count byte of 0x80 or more is negative as a Java byte, so no player records are read.
		int nCount = protocol.getByte(Enum_Server_Login_To_Room.UserCount);
		ArrayList<ByteHashMap> lstPlayer = new ArrayList<ByteHashMap>();
		ByteHashMap objPlayer;

		for (int i = 0; i < nCount; i++) {
			objPlayer = new ByteHashMap();
			objPlayer.putByte(Enum_Server_Login_To_Room.SeatNo, buffer.readByte());
			objPlayer.putByte(Enum_Server_Login_To_Room.Status, buffer.readByte());
			objPlayer.putByte(Enum_Server_Login_To_Room.PlayerGender, buffer.readByte());
			objPlayer.putByte(Enum_Server_Login_To_Room.PlayerVipFlag, buffer.readByte());
			objPlayer.putShort(Enum_Server_Login_To_Room.CurrentProp, buffer.readShort());
			objPlayer.putInt(Enum_Server_Login_To_Room.BankRoll, buffer.readInt());
			objPlayer.putLong(Enum_Server_Login_To_Room.TotalMoney, buffer.readLong());
			objPlayer.putInt(Enum_Server_Login_To_Room.PlayerID, buffer.readInt());
			objPlayer.putByte(Enum_Server_Login_To_Room.PlayerType, buffer.readByte());
			objPlayer.putByte(Enum_Server_Login_To_Room.PLayerLogo, buffer.readByte());
			objPlayer.putInt(Enum_Server_Login_To_Room.PlayerWin, buffer.readInt());
			objPlayer.putInt(Enum_Server_Login_To_Room.PlayerLose, buffer.readInt());
			objPlayer.putInt(Enum_Server_Login_To_Room.PlayerDiscard, buffer.readInt());
			objPlayer.putInt(Enum_Server_Login_To_Room.PlayerExperience, buffer.readInt());
			objPlayer.putShort(Enum_Server_Login_To_Room.PlayerNameLen, buffer.readShort());
			objPlayer.putString(Enum_Server_Login_To_Room.PlayerName,
					buffer.readBuffer(objPlayer.getShort(Enum_Server_Login_To_Room.PlayerNameLen)));
			objPlayer.putShort(Enum_Server_Login_To_Room.FaceBookNameLength, buffer.readShort());
			objPlayer.putString(Enum_Server_Login_To_Room.FaceBookName,
					buffer.readBuffer(objPlayer.getShort(Enum_Server_Login_To_Room.FaceBookNameLength)));
			objPlayer.putShort(Enum_Server_Login_To_Room.CityAndDeviceLen, buffer.readShort());
			objPlayer.putShort(Enum_Server_Login_To_Room.PlayerCityLen, buffer.readShort());
			objPlayer.putString(Enum_Server_Login_To_Room.PlayerCity,
					buffer.readBuffer(objPlayer.getShort(Enum_Server_Login_To_Room.PlayerCityLen)));
			objPlayer.putShort(Enum_Server_Login_To_Room.PlayerDeviceLen, buffer.readShort());
			objPlayer.putString(Enum_Server_Login_To_Room.PlayerDevice,
					buffer.readBuffer(objPlayer.getShort(Enum_Server_Login_To_Room.PlayerDeviceLen)));

			lstPlayer.add(objPlayer);
		}

		protocol.put(Enum_Server_Login_To_Room.LoopPlayerInfo, lstPlayer);

		protocol.putByte(Enum_Server_Login_To_Room.State, buffer.readByte());

		// When State is zero the map stops at State. The board, bet, pot and action keys are then
		// absent.
		if (protocol.getByte(Enum_Server_Login_To_Room.State) > 0) {
			protocol.putByte(Enum_Server_Login_To_Room.DealerButton, buffer.readByte());
			protocol.putByte(Enum_Server_Login_To_Room.SmallBlindPlace, buffer.readByte());
			protocol.putByte(Enum_Server_Login_To_Room.BigBlindPlace, buffer.readByte());
			protocol.putByte(Enum_Server_Login_To_Room.TimerLocation, buffer.readByte());
			protocol.putByte(Enum_Server_Login_To_Room.CardNum, buffer.readByte());

			// CardNum sets how many card bytes are collected into the ArrayList of Byte under
			// CardData.
			int lenCardNum = protocol.getByte(Enum_Server_Login_To_Room.CardNum);
			ArrayList<Byte> listOpenCard = new ArrayList<Byte>();

			for (int i = 0; i < lenCardNum; i++) {
				byte card = buffer.readByte();
				listOpenCard.add(card);
			}
			protocol.put(Enum_Server_Login_To_Room.CardData, listOpenCard);

			protocol.putByte(Enum_Server_Login_To_Room.BetDataNum, buffer.readByte());

			int nCount2 = protocol.getByte(Enum_Server_Login_To_Room.BetDataNum);
			ArrayList<ByteHashMap> lstBetInfo = new ArrayList<ByteHashMap>();
			ByteHashMap objBet;

			for (int i = 0; i < nCount2; i++) {
				objBet = new ByteHashMap();

				objBet.putByte(Enum_Server_Login_To_Room.BetID, buffer.readByte());
				objBet.putInt(Enum_Server_Login_To_Room.BetValue, buffer.readInt());

				lstBetInfo.add(objBet);
			}
			protocol.put(Enum_Server_Login_To_Room.LoopBetInfo, lstBetInfo);

			protocol.putByte(Enum_Server_Login_To_Room.PotDataNum, buffer.readByte());
			nCount2 = protocol.getByte(Enum_Server_Login_To_Room.PotDataNum);
			ArrayList<ByteHashMap> lstPotInfo = new ArrayList<ByteHashMap>();
			ByteHashMap objPot;

			for (int i = 0; i < nCount2; i++) {
				objPot = new ByteHashMap();
				objPot.putLong(Enum_Server_Login_To_Room.PotValue, buffer.readLong());
				lstPotInfo.add(objPot);
			}
			protocol.put(Enum_Server_Login_To_Room.LoopPotInfo, lstPotInfo);

			protocol.putByte(Enum_Server_Login_To_Room.CardFlag, buffer.readByte());
			protocol.putByte(Enum_Server_Login_To_Room.Card0, buffer.readByte());
			protocol.putByte(Enum_Server_Login_To_Room.Card1, buffer.readByte());
			protocol.putByte(Enum_Server_Login_To_Room.PlayerActionType, buffer.readByte());
			protocol.putInt(Enum_Server_Login_To_Room.AllInValue, buffer.readInt());
			protocol.putInt(Enum_Server_Login_To_Room.RaiseLowValue, buffer.readInt());
			protocol.putInt(Enum_Server_Login_To_Room.RaiseHighValue, buffer.readInt());
			protocol.putInt(Enum_Server_Login_To_Room.CallValue, buffer.readInt());
		}

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * {@code Server_Buy_Prop_Succ}购买结果
	 */
	public static ByteHashMap decodeServerBuyProp(final byte[] pByteArray) throws IOException {

		// GameGold is read as an int here, whereas the login decoders read it as a long.
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putByte(Enum_Server_Buy_Prop.PropType, buffer.readByte());
		protocol.putByte(Enum_Server_Buy_Prop.BuyType, buffer.readByte());
		protocol.putInt(Enum_Server_Buy_Prop.PropId, buffer.readInt());
		protocol.putLong(Enum_Server_Buy_Prop.GameMoney, buffer.readLong());
		protocol.putInt(Enum_Server_Buy_Prop.GameGold, buffer.readInt());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * {@code Server_Change_Prop_Succ}赠送道具
	 */
	public static ByteHashMap decodeServerChangeProps(final byte[] pByteArray) throws IOException {

		// Reads an int, a byte and an int into the generic key1 to key3 keys.
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putInt(Enum_SERVER_ByteHashMap_Key.key1, buffer.readInt());
		protocol.putByte(Enum_SERVER_ByteHashMap_Key.key2, buffer.readByte());
		protocol.putInt(Enum_SERVER_ByteHashMap_Key.key3, buffer.readInt());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * {@code Server_Change_Mutil_Props}服务器赠送多个玩家道具消息返回
	 */
	public static ByteHashMap decodeServerChangeMutilProps(final byte[] pByteArray) throws IOException {

		// Reads the prop id and sender id as ints, then a count byte and that many int receiver
		// ids.
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putInt(Enum_Server_Change_Mutil_Props.propId, buffer.readInt());
		protocol.putInt(Enum_Server_Change_Mutil_Props.senderId, buffer.readInt());
		// The count is a signed byte used directly as the array size. A byte of 0x80 or more gives
		// a negative size and NegativeArraySizeException, which decode does not catch.
		byte count = buffer.readByte();
		protocol.putByte(Enum_Server_Change_Mutil_Props.count, count);

		int[] arr = new int[count];
		for (byte i = 0; i < count; i++) {
			arr[i] = buffer.readInt();
		}
		// The receiver ids are stored as a raw int[], so readers fetch them with get and a cast.
		protocol.put(Enum_Server_Change_Mutil_Props.receiverId_loop, arr);

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 添加好友请求
	 */
	public static ByteHashMap decodeServerAddFriend(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		// Two ints: the requesting player and the friend.
		protocol.putInt(Enum_Server_Add_Friend.PlayerId, buffer.readInt());
		protocol.putInt(Enum_Server_Add_Friend.FriendId, buffer.readInt());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 添加好友成功
	 */
	public static ByteHashMap decodeServerAddFriendSuccess(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		// Two ints: the player and the new friend.
		protocol.putInt(Enum_Server_Add_Friend_Success.PlayerId, buffer.readInt());
		protocol.putInt(Enum_Server_Add_Friend_Success.FriendId, buffer.readInt());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 返回大厅
	 */
	public static ByteHashMap decodeServerBackHall(final byte[] pByteArray) throws IOException {

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		// A 13-byte payload holds seat byte, int id and long money. Only a payload of exactly 14
		// bytes has the extra flag byte.
		protocol.putByte(Enum_Server_Back_Hall.SeatNo, buffer.readByte());
		protocol.putInt(Enum_Server_Back_Hall.PlayerId, buffer.readInt());
		protocol.putLong(Enum_Server_Back_Hall.GameMoney, buffer.readLong());
		// 只有14字节的消息带锦标赛标志
		if (pByteArray.length == 14) {
			// Any other length leaves ChampionshipFlag absent from the map, so readers must check
			// for the key.
			protocol.putByte(Enum_Server_Back_Hall.ChampionshipFlag, buffer.readByte());
		}

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * {@code Server_Give_Money_Succ}赠送成功
	 */
	public static ByteHashMap decodeServerGiveMoney(final byte[] pByteArray) throws IOException {

		// 41 is the full size of the fields read below: one byte, three ints, two longs and three
		// ints, that is 1 + 12 + 16 + 12.
		if (pByteArray.length < 41) {
			throw new IOException();
		}

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putByte(Enum_Server_Give_Money.InTheSameRoom, buffer.readByte());
		protocol.putInt(Enum_Server_Give_Money.SuccessMoney, buffer.readInt());
		protocol.putInt(Enum_Server_Give_Money.FailMoney, buffer.readInt());
		protocol.putInt(Enum_Server_Give_Money.LimitTodayMoney, buffer.readInt());

		protocol.putLong(Enum_Server_Give_Money.GameMoneySender, buffer.readLong());
		protocol.putLong(Enum_Server_Give_Money.GameMoneyReceiver, buffer.readLong());

		protocol.putInt(Enum_Server_Give_Money.CurrMoneyReceiver, buffer.readInt());
		protocol.putInt(Enum_Server_Give_Money.SenderId, buffer.readInt());
		protocol.putInt(Enum_Server_Give_Money.ReceiverId, buffer.readInt());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 连续登录奖励
	 */
	public static ByteHashMap decodeServerContinueLoginReward(final byte[] pByteArray) throws IOException {

		// Four bytes cover the two shorts for days and reward money.
		if (pByteArray.length < 4) {
			throw new IOException();
		}

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putShort(Enum_Server_Continue_Login_Reward.ContinueDays, buffer.readShort());
		protocol.putShort(Enum_Server_Continue_Login_Reward.RewardMoney, buffer.readShort());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * 在线奖励
	 */
	public static ByteHashMap decodeServerOnlineReward(final byte[] pByteArray) throws IOException {

		// 13 bytes cover the byte type, short amount, long total and short animation time: 1 + 2 +
		// 8 + 2.
		if (pByteArray.length < 13) {
			throw new IOException();
		}

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putByte(Enum_Server_Online_Reward.AwardType, buffer.readByte());
		protocol.putShort(Enum_Server_Online_Reward.AwardAmount, buffer.readShort());

		protocol.putLong(Enum_Server_Online_Reward.PlayerTotalAmount, buffer.readLong());

		protocol.putShort(Enum_Server_Online_Reward.AnimationTime, buffer.readShort());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * {@code Server_SERVER_COMMAND_ONLINE_REWARD_TIME}在线奖励时间
	 */
	public static ByteHashMap decodeServerOnlineTime(final byte[] pByteArray) throws IOException {

		// Three bytes cover the step byte and the short time.
		if (pByteArray.length < 3) {
			throw new IOException();
		}

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);

		protocol.putByte(Enum_Server_Online_Time.Step, buffer.readByte());
		protocol.putShort(Enum_Server_Online_Time.Time, buffer.readShort());

		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * {@code Client_Add_Friend_Request}添加好友
	 */
	public static byte[] encodeClientAddfriend(ByteHashMap protocol) throws IOException {

		byte[] resultByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		// The type byte is always written first. The fields that follow depend on its value.
		byte type = protocol.getByte(Enum_Client_Add_Friend.Type);

		buffer.writeByte(type);

		// Type 1 adds two ints (user and friend) and type 2 adds one int (MsId). For example, type
		// 1 yields 9 bytes, and any other type yields just the type byte.
		if (type == 1) {
			buffer.writeInt(protocol.getInt(Enum_Client_Add_Friend.UserId));
			buffer.writeInt(protocol.getInt(Enum_Client_Add_Friend.FriendId));
		} else if (type == 2) {
			buffer.writeInt(protocol.getInt(Enum_Client_Add_Friend.MsId));
		}

		resultByte = out.toByteArray();

		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}

	/**
	 * 购买道具
	 */
	public static byte[] encodeClientBuyProp(ByteHashMap protocol) throws IOException {

		byte[] resultByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		// Prop type byte, prop id int and count byte come before the player id list.
		buffer.writeByte(protocol.getByte(Enum_Client_Buy_Property.PropType));
		buffer.writeInt(protocol.getInt(Enum_Client_Buy_Property.PropId));
		buffer.writeByte(protocol.getByte(Enum_Client_Buy_Property.Count));

		// The value must be an int[]. Any other type throws ClassCastException, which encode does
		// not catch, and an empty array writes no ids.
		int[] lstPlayerId = (int[]) protocol.get(Enum_Client_Buy_Property.LoopPlayerId);

		for (int i : lstPlayerId) {
			buffer.writeInt(i);
		}

		resultByte = out.toByteArray();
		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}

	/**
	 * 游戏开始
	 */
	public static byte[] encodeClientNormalStart(ByteHashMap protocol) throws IOException {

		byte[] resultByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		// Two bytes for player count and fast-room flag, then the small blind as an int.
		byte count = protocol.getByte(Enum_Client_Game_Normal_Start.PlayerNum);
		byte fastRoom = protocol.getByte(Enum_Client_Game_Normal_Start.FastRoom_Flag);
		int value = protocol.getInt(Enum_Client_Game_Normal_Start.Small_Blind_value);
		buffer.writeByte(count);
		buffer.writeByte(fastRoom);
		buffer.writeInt(value);

		resultByte = out.toByteArray();
		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}

	/**
	 * 删除信息
	 */
	public static byte[] encodeDeleteMessages(ByteHashMap protocol) throws IOException {

		byte[] resultByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		// No count prefix is written, so the payload length alone tells how many ints follow. For
		// example, three ids give three ints.
		int[] IDs = (int[]) protocol.get(Enum_Delete_Messages.ID);
		for (int id : IDs) {

			buffer.writeInt(id);
		}

		resultByte = out.toByteArray();
		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}

	/**
	 * 赠送游戏币
	 */
	public static byte[] encodeGiveMoney(ByteHashMap protocol) throws IOException {

		byte[] resultByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		// Receiver id first, then the amount, both as ints.
		buffer.writeInt(protocol.getInt(Enum_Client_Give_Money.UID));
		buffer.writeInt(protocol.getInt(Enum_Client_Give_Money.COUNT));

		resultByte = out.toByteArray();
		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}

	/**
	 * {@code Client_Facebook_Login_Request}
	 */
	public static byte[] encodeFacebookLogin(ByteHashMap protocol) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);
		byte[] resultByte;

		// Writes the int player id, then eight strings, each preceded by its short length.
		buffer.writeInt(protocol.getInt(Enum_Client_Facebook_Login.PlayerId));

		short currNum = protocol.getShort(Enum_Client_Facebook_Login.FacebookNameLen);
		buffer.writeShort(currNum);
		// Only the name string is skipped when its length is zero. Every later string is written
		// unconditionally, so those keys must hold a string even when empty.
		if (currNum != 0) {
			buffer.write(protocol.getString(Enum_Client_Facebook_Login.FacebookName).getBytes());
		}
		currNum = protocol.getShort(Enum_Client_Facebook_Login.TokenKeyLen);
		buffer.writeShort(currNum);
		buffer.write(protocol.getString(Enum_Client_Facebook_Login.TokenKey).getBytes());
		buffer.writeShort(protocol.getShort(Enum_Client_Facebook_Login.ClientTypeLen));
		buffer.write(protocol.getString(Enum_Client_Facebook_Login.ClientType).getBytes());
		buffer.writeShort(protocol.getShort(Enum_Client_Facebook_Login.ClientVersionLen));
		buffer.write(protocol.getString(Enum_Client_Facebook_Login.ClientVersion).getBytes());
		buffer.writeShort(protocol.getShort(Enum_Client_Facebook_Login.RegionLen));
		buffer.write(protocol.getString(Enum_Client_Facebook_Login.Region).getBytes());
		buffer.writeShort(protocol.getShort(Enum_Client_Facebook_Login.LanguageLen));
		buffer.write(protocol.getString(Enum_Client_Facebook_Login.Language).getBytes());
		buffer.writeShort(protocol.getShort(Enum_Client_Facebook_Login.DeviceLen));
		buffer.write(protocol.getString(Enum_Client_Facebook_Login.Device).getBytes());
		buffer.writeShort(protocol.getShort(Enum_Client_Facebook_Login.SoftwareVersionLen));
		buffer.write(protocol.getString(Enum_Client_Facebook_Login.SoftwareVersion).getBytes());

		resultByte = out.toByteArray();
		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}

	/**
	 * {@code Enum_Client_Mobile_Player_Login}移动平台登陆
	 */
	public static byte[] encodeClientMobilePlayerLogin(ByteHashMap protocol) throws IOException {

		byte[] resultByte;
		String strTmp;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		// Name then password, each preceded by the short length stored in the map rather than
		// measured from the string.
		buffer.writeShort(protocol.getShort(Enum_Client_Mobile_Player_Login.PlayerNameLen));
		strTmp = protocol.getString(Enum_Client_Mobile_Player_Login.PlayerName);
		buffer.write(strTmp.getBytes());

		buffer.writeShort(protocol.getShort(Enum_Client_Mobile_Player_Login.PasswordLen));
		strTmp = protocol.getString(Enum_Client_Mobile_Player_Login.Password);
		buffer.write(strTmp.getBytes());

		resultByte = out.toByteArray();
		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}
	
	

	/************************ Championship Encode and Decode **************************************/
	public static byte[] encodeClientCHAMPIONSHIPAPPLY(ByteHashMap protocol) throws IOException
	{
		// field_id is written as a short and notify_flag as a byte.
		byte[] resultByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		buffer.writeShort(protocol.getShort(Enum_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY.field_id));
		buffer.writeByte(protocol.getByte(Enum_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY.notify_flag));

		resultByte = out.toByteArray();
		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}

	/**
	 * Decodes the championship list: an int count of field records, a long tm value, then a byte
	 * count of short field ids the player has applied to.
	 */
	public static ByteHashMap decodeServerCHAMPIONSHIP_LIST(final byte[] pByteArray) throws IOException
	{

		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		protocol.putInt(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.number, buffer.readInt());
		// The field count is a full int, unlike the byte counts elsewhere. A negative value skips
		// the loop.
		int number = protocol.getInt(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.number);
		
		ArrayList<ByteHashMap> number_loops = new ArrayList<ByteHashMap>();
		ByteHashMap number_loop;
		if(number > 0) {
			for(int i = 0; i < number; i++) {
				number_loop = new ByteHashMap();
				// Each field record is a short id, type byte, int fee, int player count and long
				// start time.
				number_loop.putShort(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.field_id, buffer.readShort());
				number_loop.putByte(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.field_type, buffer.readByte());
				number_loop.putInt(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.fee, buffer.readInt());
				number_loop.putInt(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.player_num, buffer.readInt());
				number_loop.putLong(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.start_time, buffer.readLong());
				number_loops.add(number_loop);
			}
		}
		// The list is stored even when empty, so number_loop is always present after a successful
		// decode.
		protocol.put(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.number_loop, number_loops);
		
		protocol.putLong(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.tm, buffer.readLong());
		
		// The applied-field count is a signed byte. At 0x80 or more it is negative and no ids are
		// read.
		protocol.putByte(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.apply_num, buffer.readByte());
		byte apply_num = protocol.getByte(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.apply_num);
		
		ArrayList<ByteHashMap> apply_num_loops = new ArrayList<ByteHashMap>();
		ByteHashMap apply_num_loop;
		if(apply_num > 0) {
			for(int i = 0; i < apply_num; i++) {
				apply_num_loop = new ByteHashMap();
				apply_num_loop.putShort(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.field_id_buf, buffer.readShort());
				apply_num_loops.add(apply_num_loop);
			}
		}
		protocol.put(Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.apply_num_loop, apply_num_loops);
		
		buffer.close();
		in.close();
		
		System.gc();
		return protocol;
	}
	
	/**
	 * Decodes the championship apply reply: a short field id, a long remaining money value and an
	 * int apply count.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_APPLY(final byte[] pByteArray) throws IOException
	{	
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_APPLY.field_id, buffer.readShort());
		protocol.putLong(Enum_SERVER_COMMAND_CHAMPIONSHIP_APPLY.left_game_money, buffer.readLong());
		protocol.putInt(Enum_SERVER_COMMAND_CHAMPIONSHIP_APPLY.apply_num, buffer.readInt());
		
		buffer.close();
		in.close();
		System.gc();
		
		return protocol;
	}
	/**
	 * Decodes the championship ranking: two shorts, an int award, then status and field-type
	 * bytes.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING(final byte[] pByteArray) throws IOException
	{	
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING.ranking, buffer.readShort());
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING.player_num, buffer.readShort());
		protocol.putInt(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING.award_money, buffer.readInt());
		
		protocol.putByte(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING.game_status, buffer.readByte());
		protocol.putByte(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING.field_type, buffer.readByte());
		
		
		buffer.close();
		in.close();
		System.gc();
		
		return protocol;
	}
	
	/**
	 * Decodes the ranking list: four shorts, then player_num records of an int balance and two
	 * length-prefixed strings.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST(final byte[] pByteArray) throws IOException
	{	
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.ranking, buffer.readShort());
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.player_left_num, buffer.readShort());
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.player_total_num, buffer.readShort());
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.player_num, buffer.readShort());
		
		ByteHashMap player_num_loop;
		
		short player_num = protocol.getShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.player_num);

		// The player_num_loop key is set only when the count is above zero. A zero count leaves
		// the key absent, unlike decoders that store an empty list.
		if(player_num > 0) {
			ArrayList<ByteHashMap> player_num_loops = new ArrayList<ByteHashMap>();

			for(short i = 0; i < player_num; i++) 
			{
				player_num_loop = new ByteHashMap();
				player_num_loop.putInt(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.balance_in_game, buffer.readInt());
				
				// The fid and name strings are each sized by the short length read just before
				// them.
				player_num_loop.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.fid_length, buffer.readShort());
				short fid_length = player_num_loop.getShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.fid_length);
				player_num_loop.putString(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.fid_data, buffer.readBuffer(fid_length));
				
				player_num_loop.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.name_length, buffer.readShort());
				short name_length = player_num_loop.getShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.name_length);
				player_num_loop.putString(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.name_data, buffer.readBuffer(name_length));
				
				player_num_loops.add(player_num_loop);
			}
			protocol.put(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST.player_num_loop, player_num_loops);
		}
		
		buffer.close();
		in.close();
		System.gc();
		
		return protocol;
	}
	
	/**
	 * Decodes the broadcast: a minutes byte, a short field id and a field-type byte.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_BROADCAST(final byte[] pByteArray) throws IOException
	{	
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		protocol.putByte(Enum_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST.left_minute, buffer.readByte());
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST.field_id, buffer.readShort());
		protocol.putByte(Enum_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST.field_type, buffer.readByte());
		
		buffer.close();
		in.close();
		System.gc();
		
		return protocol;
	}
	
	/**
	 * Decodes the ranking update as four consecutive shorts.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE(final byte[] pByteArray) throws IOException
	{	
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE.ranking, buffer.readShort());
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE.player_num, buffer.readShort());
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE.left_player_num, buffer.readShort());
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE.left_rooms_num, buffer.readShort());
		
		buffer.close();
		in.close();
		System.gc();
		
		return protocol;
	}
	/**
	 * Decodes the time sync: three longs, three shorts, a field-type byte, then two more shorts.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_SYS_TIME(final byte[] pByteArray) throws IOException
	{	
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		protocol.putLong(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.sys_time, buffer.readLong());
		protocol.putLong(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.start_time, buffer.readLong());
		protocol.putLong(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.blind_update_tm, buffer.readLong());
		
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.player_num, buffer.readShort());
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.ranking, buffer.readShort());
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.field_id, buffer.readShort());
		
		// This single byte sits between the shorts, so the two trailing shorts depend on it being
		// read here.
		protocol.putByte(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.field_type, buffer.readByte());
		
		
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.left_player_num, buffer.readShort());
		protocol.putShort(Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME.left_rooms_num, buffer.readShort());
		
		buffer.close();
		in.close();
		System.gc();
		
		return protocol;
	}
	
	/**
	 * Decodes the prepare-begin message: a single sub-type byte.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN(final byte[] pByteArray) throws IOException
	{	
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		protocol.putByte(Enum_SERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN.match_sub_type, buffer.readByte());		
		
		buffer.close();
		in.close();
		System.gc();
		
		return protocol;
	}
	
	
	
	/**
	 * Decodes the slot result: a long balance, four bytes for type and three reel values, an int
	 * win amount, then four int pot values.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_SLOT_MACHINE_RESULT(final byte[] pByteArray) throws IOException
	{	
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		protocol.putLong(SERVER_COMMAND_SLOT_MACHINE_RESULT.player_left_money, buffer.readLong());
		protocol.putByte(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_type, buffer.readByte());		
		protocol.putByte(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_data0, buffer.readByte());	
		protocol.putByte(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_data1, buffer.readByte());	
		protocol.putByte(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_data2, buffer.readByte());

		protocol.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_money, buffer.readInt());	
		protocol.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot0, buffer.readInt());	
		protocol.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot1, buffer.readInt());	
		protocol.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot2, buffer.readInt());	
		protocol.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot3, buffer.readInt());	
		
		buffer.close();
		in.close();
		System.gc();
		
		return protocol;
	}
	/**
	 * Reads the same four int pot fields as the tail of the slot result and stores them under the
	 * same keys.
	 */
	public static ByteHashMap decodeSERVER_COMMAND_SLOT_MACHINE_POTS_SYN(final byte[] pByteArray) throws IOException
	{	
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
	
		protocol.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot0, buffer.readInt());	
		protocol.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot1, buffer.readInt());	
		protocol.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot2, buffer.readInt());	
		protocol.putInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_pot3, buffer.readInt());	
		
		buffer.close();
		in.close();
		System.gc();
		
		return protocol;
	}
	
	/**
	 * The request carries one int, taken from the slot_money key of the result key set.
	 */
	public static byte[] encodeClientSlotReq(ByteHashMap protocol) throws IOException
	{
		byte[] resultByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);	
		buffer.writeInt(protocol.getInt(SERVER_COMMAND_SLOT_MACHINE_RESULT.slot_money));
		resultByte = out.toByteArray();
		buffer.close();
		out.close();
		System.gc();
		
		return resultByte;
	}
	
	/**
	 * Writes the prop id and sender id as two ints, using the Enum_Server_Change_Mutil_Props keys.
	 */
	public static byte[] encodeClientChangeProps(ByteHashMap protocol)
			throws IOException {

		byte[] resultByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);

		buffer.writeInt(protocol.getInt(Enum_Server_Change_Mutil_Props.propId));
		buffer.writeInt(protocol.getInt(Enum_Server_Change_Mutil_Props.senderId));

		resultByte = out.toByteArray();
		buffer.close();
		out.close();
		System.gc();

		return resultByte;
	}
	
	/**
	 * Decodes a short count of prop records. Each record starts with a type byte that fixes its
	 * length.
	 */
	public static ByteHashMap decodeServerPlayerProp(final byte[] pByteArray) throws IOException 
	{
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		ArrayList<ByteHashMap> vip_card_loops;
		ByteHashMap vipHashMap;
		
		protocol.putShort(Enum_Server_VIP_CARD_Data.ROW_NUM, buffer.readShort());
		short propNum = protocol.getShort(Enum_Server_VIP_CARD_Data.ROW_NUM);
		vip_card_loops = new ArrayList<ByteHashMap>();
		byte type;
		for(int k = 0; k < propNum; k++){
			// PROP_TYPE in the top-level map is overwritten on every pass, so after the loop it
			// holds the type of the last record.
			protocol.putByte(Enum_Server_VIP_CARD_Data.PROP_TYPE, buffer.readByte());
			type = protocol.getByte(Enum_Server_VIP_CARD_Data.PROP_TYPE);
			// Type 1 reads two ints and two longs (buy and expire times). Type 2 reads two ints
			// and three longs (buy, start and end). Type 4 reads one int count. Other types read
			// nothing further and add no entry.
			switch(type){
				case 1:
					vipHashMap = new ByteHashMap();
					vipHashMap.put(Enum_Server_VIP_CARD_Data.PROP_TYPE, type);
					vipHashMap.putInt(Enum_Server_VIP_CARD_Data.ID, buffer.readInt());
					vipHashMap.putInt(Enum_Server_VIP_CARD_Data.MYSQL_ID, buffer.readInt());
					vipHashMap.putLong(Enum_Server_VIP_CARD_Data.BUYTIME, buffer.readLong());
					vipHashMap.putLong(Enum_Server_VIP_CARD_Data.EXPIRETIME, buffer.readLong());
					vip_card_loops.add(vipHashMap);
					break;
				case 2:
					vipHashMap = new ByteHashMap();
					vipHashMap.put(Enum_Server_VIP_CARD_Data.PROP_TYPE, type);
					vipHashMap.putInt(Enum_Server_VIP_CARD_Data.ID, buffer.readInt());
					vipHashMap.putInt(Enum_Server_VIP_CARD_Data.MYSQL_ID, buffer.readInt());
					vipHashMap.putLong(Enum_Server_VIP_CARD_Data.BUYTIME, buffer.readLong());
					vipHashMap.putLong(Enum_Server_VIP_CARD_Data.START_TIME, buffer.readLong());
					vipHashMap.putLong(Enum_Server_VIP_CARD_Data.END_TIME, buffer.readLong());
					vip_card_loops.add(vipHashMap);
					break;
				case 4:
					vipHashMap = new ByteHashMap();
					vipHashMap.put(Enum_Server_VIP_CARD_Data.PROP_TYPE, type);
					vipHashMap.putInt(Enum_Server_VIP_CARD_Data.COUNT, buffer.readInt());
					vip_card_loops.add(vipHashMap);
					break;
				default:
					break;
			
			}	
		}	
		// The list is stored even when ROW_NUM is zero, so VIP_CARD_ARRAY is present after every
		// successful decode.
		protocol.put(Enum_Server_VIP_CARD_Data.VIP_CARD_ARRAY, vip_card_loops);
		
		buffer.close();
		in.close();
		System.gc();
		
		return protocol;
	}	
	
	/**
	 * 解码:激活道具结果
	 */
	public static ByteHashMap decodeActivatePlayerProp(final byte[] pByteArray )
			throws IOException 
	{
		// Decodes an activation result into one flat map. A leading type byte picks the layout.
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		protocol.putByte(Enum_Server_VIP_CARD_Data.PROP_TYPE,
				buffer.readByte());
		byte type = protocol
				.getByte(Enum_Server_VIP_CARD_Data.PROP_TYPE);
		// Both types read an int id, a success byte and an int ID at the end. Type 1 has expire
		// time and money longs in between, type 2 has start and end time longs, and other types
		// stop after the type byte.
		switch (type) {
		case 1:
			// This generic put stores the type again under PROP_TYPE, replacing the putByte value
			// with a boxed Byte.
			protocol.put(Enum_Server_VIP_CARD_Data.PROP_TYPE, type);
			protocol.putInt(Enum_Server_VIP_CARD_Data.MYSQL_ID,
					buffer.readInt());
			protocol.putByte(
					Enum_Server_VIP_CARD_Data.SUCCESS_FLAG,
					buffer.readByte());
			protocol.putLong(Enum_Server_VIP_CARD_Data.EXPIRETIME,
					buffer.readLong());
			protocol.putLong(Enum_Server_VIP_CARD_Data.GAME_MONEY,
					buffer.readLong());
			protocol.putInt(Enum_Server_VIP_CARD_Data.ID,
					buffer.readInt());
			break;
		case 2:
			protocol.put(Enum_Server_VIP_CARD_Data.PROP_TYPE, type);
			protocol.putInt(Enum_Server_VIP_CARD_Data.MYSQL_ID,
					buffer.readInt());
			protocol.putByte(
					Enum_Server_VIP_CARD_Data.SUCCESS_FLAG,
					buffer.readByte());
			protocol.putLong(Enum_Server_VIP_CARD_Data.START_TIME,
					buffer.readLong());
			protocol.putLong(Enum_Server_VIP_CARD_Data.END_TIME,
					buffer.readLong());
			protocol.putInt(Enum_Server_VIP_CARD_Data.ID,
					buffer.readInt());
			break;
		default:
			break;
		}
		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}

	/**
	 * encode{@code Client_Activate_Prop_Request}
	 */
	public static byte[] encodeActivateProp(ByteHashMap protocol)
			throws IOException {
		byte[] resultByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NetworkOutputStream buffer = new NetworkOutputStream(out);
		// Writes the prop type byte and then the int MYSQL_ID, the fields an activation request
		// needs.
		buffer.writeByte(protocol.getByte(Enum_Server_VIP_CARD_Data.PROP_TYPE));
		buffer.writeInt(protocol.getInt(Enum_Server_VIP_CARD_Data.MYSQL_ID));
		resultByte = out.toByteArray();
		buffer.close();
		out.close();
		System.gc();
		return resultByte;
	}
	/**
	 * 自动买入
	 */
	public static ByteHashMap decodeServerAUTOBUYIN(final byte[] pByteArray) throws IOException{
		// Reads the buy-in type byte, an int bankroll, an int user id and a long remaining money
		// value.
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		protocol.putByte(Enum_SERVER_AUTO_BUYIN.buyin_type, buffer.readByte());	
		protocol.putInt(Enum_SERVER_AUTO_BUYIN.bank_roll, buffer.readInt());
		protocol.putInt(Enum_SERVER_AUTO_BUYIN.uid, buffer.readInt());
		protocol.putLong(Enum_SERVER_AUTO_BUYIN.left_gamemoney, buffer.readLong());	
	
		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}
	
	/**
	 * 亮手牌
	 */
	public static ByteHashMap decodeServerShowHandleCard(final byte[] pByteArray) throws IOException{
		// Reads an int into key1 and two bytes into key2 and key3.
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);	
		
		protocol.putInt(Enum_SERVER_ByteHashMap_Key.key1, buffer.readInt());	
		protocol.putByte(Enum_SERVER_ByteHashMap_Key.key2, buffer.readByte());	
		protocol.putByte(Enum_SERVER_ByteHashMap_Key.key3, buffer.readByte());	
		
		buffer.close();
		in.close();
		System.gc();
		return protocol;
		
	}
	/****SERVER_COMMAND_MAINTAIN_INFO*******************************************************************************************************/
	public static ByteHashMap decodeServerMaintainInfo(final byte[] pByteArray) throws IOException 
	{
		// The whole payload is one short, stored under key1.
		ByteHashMap protocol = new ByteHashMap();
		ByteArrayInputStream in = new ByteArrayInputStream(pByteArray);
		NetworkInputStream buffer = new NetworkInputStream(in);
		
		protocol.putShort(Enum_SERVER_ByteHashMap_Key.key1, buffer.readShort());		
		
		buffer.close();
		in.close();
		System.gc();
		return protocol;
	}
}
