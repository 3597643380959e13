/*
 * Holds the wire-protocol constants: the text charset, the two-character header start flag, the
 * version bytes, short command codes, byte error codes and int sync types. Server-sent commands
 * sit mostly in the 0x4000 range and client-sent ones in the 0x1000 range. The mobile
 * registration, level-data, room-list and login requests use 0x5001 to 0x5004, beside server codes
 * 0x6001 to 0x6004 with the same last digit. Every command code here is distinct and below 0x7FFF,
 * so each stays positive as a signed short.
 */
package com.seltebex.texaspoker.slovenski.communication;

public final class CommandConstant
{
	/**
	 * ByteHashMap decodes strings with this same charset; changing one without the other would
	 * garble text.
	 */
	public final static String Charset = "utf-8";
	/**
	 * Two ASCII bytes, exactly filling the two-byte flag slot that CommandHeader.encode writes
	 * from the Flag string, so the header stays 8 bytes.
	 */
	public final static String HEADER_START_FLAG = "LT";
	
	/**
	 * These go into the MainVersion and SubVersion bytes of the header.
	 */
	public final static byte MAIN_VERSION = 1;
	public final static byte SUB_VERSION = 1;
	
	
	/**
	 * Codes are declared out of numeric order, so search the whole class for a value before adding
	 * a code; two constants sharing one value could not be told apart. 0x4000 is 16384, well
	 * inside the short range.
	 */
	public final static short Cmd_Server_Error_Request = 0x4000;
	public final static short Cmd_Server_No_The_Player = 0x4001;
	public final static short Cmd_Server_Entry_Room_Success = 0x4002;
	public final static short Cmd_Server_Login_Success = 0x4003;
	public final static short Cmd_Server_End_Game = 0x4013;
	public final static short Cmd_Server_Back_Hall = 0x4020;
	public final static short Cmd_Server_Add_Friend = 0x4021;
	public final static short Cmd_Server_Add_Friend_Success = 0x4022;	
	public final static short Cmd_Server_Sitdown_Success = 0x4006;
	public final static short Cmd_Server_Standup = 0x4007;
	public final static short Cmd_Server_Broast_Begin = 0x4009;
	public final static short Cmd_Server_Open_Third = 0x400B;
	public final static short Cmd_Server_Open_Forth = 0x400C;
	public final static short Cmd_Server_Open_Fifth = 0x400D;
	public final static short Cmd_Server_Control_Panel = 0x400F;
	public final static short Cmd_Server_Edge = 0x4012;
	public final static short Cmd_Server_Fast_End_Game_Show_AllPokers = 0x4011;
	public final static short Cmd_Server_No_End_Auto_Close = 0x4015;
	/**
	 * The only server code in this block outside 0x4000; its last digit matches
	 * Cmd_Client_Level_Data at 0x5002.
	 */
	public final static short Cmd_Server_Lelvel_Data = 0x6002;
	public final static short Cmd_Server_PLAYER_PROP_DATA = 0x407D;
	public final static short Cmd_Server_PLAYER_PROP_RESULT = 0x407E;
	
	public final static short Cmd_Server_ChipIn = 0x400E;
	public final static short Cmd_Server_End_Show = 0x4014;
	public final static short Cmd_Server_Chat = 0x4016;
	public final static short Cmd_Server_System_Message = 0x401D;
	
	public final static short Cmd_Server_Pop_Player = 0x402A;
	public final static short Cmd_Server_User_Achievement = 0x402D;
	public final static short Cmd_Server_User_UpGrade = 0x402C;
	public final static short Cmd_Server_Buy_Prop_Success = 0x402E;
	public final static short Cmd_Server_User_Change_Prop = 0x402F;
	public final static short Cmd_Server_Change_Prop_Multi = 0x4030;
	public final static short Cmd_Server_Give_Money = 0x4028;
	public final static short Cmd_Server_Syn_Player_Info = 0x4042;
	public final static short Cmd_Server_Bankrupt_Help = 0x4043;
	public final static short Cmd_Server_Bankrupt_Check = 0x4068;
	public final static short Cmd_Server_Online_Reward = 0x403C;
	public final static short Cmd_Server_Online_Time   = 0x403D;
	public final static short Cmd_Server_AUTO_BUYIN   = 0x406F;
	public final static short Cmd_Server_AUTO_BUYIN_MAX  = 0x4070;
	
	public final static short Cmd_Server_Continue_Login_Reward = 0x4055;
	/**
	 * Nine consecutive codes, 0x404C through 0x4054.
	 */
	public final static short CMD_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST = 0x404C;
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_APPLY = 0x404D;
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING = 0x404E;
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_GAME_FINISH = 0x404F;
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST = 0x4050;
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST = 0x4051;
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE = 0x4052;
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME = 0x4053;
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_CHANGE_ROOM_MSG = 0x4054;
	
	/**
	 * Declared in reverse numeric order, with 0x4066 before 0x4065.
	 */
	public final static short CMD_SERVER_COMMAND_SLOT_MACHINE_POTS_SYN = 0x4066;
	public final static short CMD_SERVER_COMMAND_SLOT_MACHINE_RESULT = 0x4065;
	
	public final static short CMD_SERVER_COMMAND_COMPETE_BLIND_VALUE = 0x4032;
	public final static short CMD_SERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN = 0x4033;
	 
	/**
	 * The server and client codes for this action are declared together here but sit in the two
	 * separate ranges.
	 */
	public final static short CMD_SERVER_COMMAND_SHOW_HANDLER_CARDS = 0x4047;
	public final static short CMD_CLIENT_SHOW_HANDLER_CARDS = 0x1021;
	
	public final static short CMD_CLIENT_PLAYER_PROP_ACTIVITY = 0x1047;
	public final static short CMD_CLIENT_PLAYER_PROP_DATA = 0x1046;
	
	/**
	 * Four client codes from 0x1026 to 0x1029, listed out of order.
	 */
	public final static short CMD_CLIENT_COMMAND_CHAMPIONSHIP_RANKING_LIST	 = 0x1028;
	public final static short CMD_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY	 = 0x1027;
	public final static short CMD_CLIENT_COMMAND_PLAYER_GET_CHAMPIONSHIP_LIST	 = 0x1026;
	public final static short CMD_CLIENT_COMMAND_CHAMPIONSHIP_TIME	 = 0x1029;
	
	
	public final static short SERVER_COMMAND_MAINTAIN_INFO = 0x4027;
	
	public final static short SERVER_COMMAND_CLIENT_ILLEGAL = 0x408B;
	
	/**
	 * Plain ints numbered 1 to 4, in their own value space apart from the short command codes.
	 */
	public final static int SERVER_COMMAND_SYN_TYPE_INTERACTIVE_ANIMATION = 1;
	public final static int SERVER_COMMAND_SYN_TYPE_GAME_MONEY = 2;
	public final static int SERVER_COMMAND_SYN_TYPE_GAME_GOLD_COIN = 3;
	public final static int SERVER_COMMAND_SYN_TYPE_EXPERIENCE = 4;
	
	
	public final static short CLIENT_COMMAND_SLOT_MACHINE_REQ  = 0x1037;
	public final static short Cmd_Client_Get_BankruptHelp = 0x102C;
	public final static short Cmd_Client_Check_BankruptTimes = 0x1038;
	public final static short Cmd_Client_Online_Reward = 0x1019;
	/**
	 * The mobile requests share this range with the Facebook login at 0x5006. 0x5005 is not used
	 * by any client code here; it appears only as the server code Cmd_Server_Mobile_Login_To_Room.
	 */
	public final static short Cmd_Client_Mobile_Registe = 0x5001;
	public final static short Cmd_Client_Mobile_Login = 0x5004;
	public final static short Cmd_Client_Room_List = 0x5003;
	public final static short Cmd_Client_Facebook_Login = 0x5006;
	public final static short Cmd_Client_Level_Data = 0x5002;
	
	public final static short Cmd_Client_Login = 0x1001;
	public final static short Cmd_Client_Logout = 0x1002;
	public final static short Cmd_Client_Sitdown = 0x1003;
	public final static short Cmd_Client_ChipIn = 0x1005;
	public final static short Cmd_Client_Standup = 0x100A;
	public final static short Cmd_Client_Chat =  0x1006;
	public final static short Cmd_Client_Add_Friend = 0x100B;
	public final static short Cmd_Client_Give_Money     = 0x100F;
	public final static short Cmd_Client_Enter_Room = 0x1012;	
	public final static short Cmd_Client_Buy_Property  =0x1011;
	public final static short Cmd_Client_Change_Prop  =0x1013;
	public final static short Cmd_Client_Delete_Messages    = 0x1015;
	public final static short Cmd_Client_Active = 0x1014;
	
	/**
	 * Consecutive codes, 0x101D and 0x101E.
	 */
	public final static short Cmd_Client_COMMAND_GAME_QUICK_STAR = 0x101D;
	public final static short Cmd_CLIENT_COMMAND_GAME_NORMAL_START = 0x101E;
	
	public final static short Cmd_Server_Mobile_Registe_Suc = 0x6001;
	public final static short Cmd_Server_Room_List = 0x6003;
	public final static short Cmd_Server_Mobile_Login_Suc = 0x6004;
	public final static short Cmd_Server_Mobile_Login_To_Room = 0x6005;
	public final static short Cmd_Server_Mobile_Error        = 0x6000;
	
	/**
	 * Each error code fits in one byte. They run from 0x01 through 0x1D in sequence and then jump
	 * to 0x21, so 0x1E to 0x20 are not assigned here.
	 */
	public final static byte SERVER_COMMAND_ERR_SEAT_INVALID = 0x01;
	public final static byte SERVER_COMMAND_ERR_BUY_IN_ERR = 0x02;
	public final static byte SERVER_COMMAND_ERR_ROOM_INVALID = 0x03;
	public final static byte SERVER_COMMAND_ERR_REACH_MAX_SEAT = 0x04;
	public final static byte SERVER_COMMAND_ERR_PLAYER_ALREAD_SIT_DOWN = 0x05;
	public final static byte SERVER_COMMAND_ERR_PLAYER_IN_NEW_TAB = 0x06;
	public final static byte SERVER_COMMAND_ERR_PLAYER_TOKEN_ERR = 0x07;
	public final static byte SERVER_COMMAND_ERR_PLAYER_NO_STAT = 0x08;
	public final static byte SERVER_COMMAND_ERR_LOGIN_ERR = 0x09;
	public final static byte SERVER_COMMAND_ERR_NO_ENOUGH_GOLDCOIN = 0x0A;
	public final static byte SERVER_COMMAND_ERR_BUY_ARGS_ILLEGALITY = 0x0B;
	public final static byte SERVER_COMMAND_ERR_CHANGE_PROP = 0x0C;
	public final static byte SERVER_COMMAND_ERR_ADD_FRIEND_FID_ILLEGALITY = 0x0D;
	public final static byte SERVER_COMMAND_ERR_ADD_FRIEND_IS_ALREADY_FRIENDS = 0x0E;
	public final static byte SERVER_COMMAND_ERR_SEND_FEE_ID_ILLEGALITY = 0x0F;
	public final static byte SERVER_COMMAND_ERR_SEND_FEE_MONEY_ERR = 0x10;
	public final static byte SERVER_COMMAND_ERR_SEND_FEE_PLAYER_CANNOT_ACCEPT = 0x11;
	public final static byte SERVER_COMMAND_ERR_LOGIN_ROOM_ERR = 0x12;
	public final static byte SERVER_COMMAND_ERR_COMPETE_ROOM_SIT_DOWN_ERR = 0x13;
	public final static byte SERVER_COMMAND_ERR_SIGN_IN_ERR = 0x14;
	public final static byte SERVER_COMMAND_ERR_QUERY_SIGN_IN_HISTORY_ERR = 0x15;
	public final static byte SERVER_COMMAND_ERR_QUICK_START_ERR = 0x16;
	public final static byte SERVER_COMMAND_ERR_PLAYER_GAMEMONEY_ILLEGALITY = 0x17;
	public final static byte SERVER_COMMAND_ERR_NORMAL_START_ERR = 0x18;
	public final static byte SERVER_COMMAND_ERR_CHAMPIONSHIP_MATCH_STARTED = 0x19;
	public final static byte SERVER_COMMAND_ERR_CHAMPIONSHIP_MATCH_MONEY = 0x1A;
	public final static byte SERVER_COMMAND_ERR_CHAMPIONSHIP_MATCH_ID_ERROR  = 0x1B;
	public final static byte SERVER_COMMAND_ERR_TASK_AWARD_ERR = 0x1C;
	public final static byte SERVER_COMMAND_ERR_BANKRUPT_HELP = 0x1D;
	public final static byte SERVER_COMMAND_ERR_INVITE_FRIEND_INTO_ROOM = 0x21;
}
