/*
 * Implements the client side of a framed binary socket protocol for a poker game. onReceive reads
 * an 8-byte header and a body, decodes both into ByteHashMap objects, and lets handleCommand pick
 * a handler by command code. The handlers update the shared models reached through
 * Game.getHomeModel(), and each message is then posted to an Android Handler. Outgoing requests
 * encode a ByteHashMap body with CommandBody, prepend encodeHeader, and write both through
 * sendCommand; most request methods also record their command in m_cmdLast so a later generic
 * reply can be routed. A background thread sends a heartbeat every 10 seconds while logged in. A
 * lost connection goes through reLogin, which retries facebookLogin on its own thread with growing
 * delays and reports the outcome to the Handler.
 */
package com.seltebex.texaspoker.slovenski.communication;

import android.os.Handler;
import android.os.Message;

import com.seltebex.texaspoker.slovenski.activity.HallView;
import com.seltebex.texaspoker.slovenski.activity.SplashView;
import com.seltebex.texaspoker.slovenski.activity.TableView;
import com.seltebex.texaspoker.slovenski.activity.TableViewHD;
import com.seltebex.texaspoker.slovenski.model.ChampionshipBrocast;
import com.seltebex.texaspoker.slovenski.model.ChampionshipInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipListInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipRankList;
import com.seltebex.texaspoker.slovenski.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.slovenski.model.ChampionshipSystimeInfo;
import com.seltebex.texaspoker.slovenski.model.ChatInfo;
import com.seltebex.texaspoker.slovenski.model.FacebookLoginModel;
import com.seltebex.texaspoker.slovenski.model.HomeModel;
import com.seltebex.texaspoker.slovenski.model.LevelModel;
import com.seltebex.texaspoker.slovenski.model.LoginModel;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.SlotMachine;
import com.seltebex.texaspoker.slovenski.model.TableCardInfo;
import com.seltebex.texaspoker.slovenski.model.TableEndPot;
import com.seltebex.texaspoker.slovenski.model.TableEndWinUser;
import com.seltebex.texaspoker.slovenski.model.TableFastWinOpenPokerInfo;
import com.seltebex.texaspoker.slovenski.model.TableInfo;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;
import com.seltebex.texaspoker.slovenski.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.slovenski.model.TablePotInfo;
import com.seltebex.texaspoker.slovenski.model.TableUnEndPlayerInfo;
import com.seltebex.texaspoker.slovenski.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.slovenski.model.VipCard;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.Game;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the reader callback for its own SocketClient, so incoming data enters through
 * onReceive and outgoing data leaves through sendCommand. State is shared between the socket
 * reader thread, the heartbeat thread and any thread that calls a request method.
 */
public class SocketService implements OnSocketReader {

    private final static String TAG = "SocketService";

    /**
     * Default endpoint that facebookLogin and login pass to connect. It is public and static, so
     * it can be changed before the first connection. It is only used when connect creates the
     * SocketClient.
     */
    public static String SERVER_IP = "http://game-server.example";
    public static int SERVER_PORT = 16555;

    /**
     * Values placed in Message.what. EVENT_RECEIVE comes from handleCommand for every dispatched
     * message. EVENT_NETWORK_ERR comes from sendOnSocketError, and the two reconnect values come
     * from reConnectedServer.
     */
    public final static int EVENT_RECEIVE = 1;
    public final static int EVENT_NETWORK_ERR = 2;
    public final static int EVENT_RECONNECTED_FAIL = 3;
    public final static int EVENT_RECONNECTED_SUCCESS = 4;

    /**
     * sendCommand returns ERR_SUCCESS when SocketClient.send reports every byte written. It
     * returns ERR_UNKNOW, which equals Integer.MIN_VALUE, when fewer bytes are reported.
     */
    public final static int ERR_SUCCESS = 0;
    public final static int ERR_DISCONNECT = -1;
    public final static int ERR_UN_LOGIN = -2;
    public final static int ERR_UNKNOW = 0x80000000;

    /**
     * Bases for negative result codes. sendCommand returns base minus 1 (-101) when not connected
     * and minus 2 (-102) for a null header. login subtracts 1, 2 or 3 from its base. For example,
     * login(true) with no model gives -301, and login(true) with a failed connect gives -302.
     */
    public final static int ERR_SEND_COMMAND_BASE = -100;
    public final static int ERR_REGISTE_COMMAND_BASE = -200;
    public final static int ERR_LOGIN_COMMAND_BASE = -300;
    public final static int ERR_GET_ROOM_LIST_BASE = -400;

    /**
     * Created by the first connect and then reused by every later connect, including reconnect
     * attempts. Because of that, the host and port passed to later calls are ignored.
     */
    private SocketClient m_sockClient = null;
    /**
     * Receives every event this class posts. While it is null, events and reconnect outcomes are
     * dropped without notice.
     */
    private Handler m_handleSocketEvent = null;
    /**
     * Set by the handlers for the login-success reply (24580) and the login-to-room reply (24581).
     * Cleared by connect, close and a null input stream. The heartbeat thread sends only while
     * this is true.
     */
    private boolean m_bLogin = false;
    // SocketService 心跳监听线程
    private volatile boolean m_bRunning = false;
    /**
     * Heartbeat thread. startThread replaces it only when it is null or has died, so repeated
     * connects do not start a second loop.
     */
    private Thread m_thread = null;
    /**
     * Passed straight to Thread.sleep, so the value is in milliseconds: 10000 ms means one
     * heartbeat check every 10 seconds.
     */
    private final static int BIT_INTERVAL_SECONDS = 10000;
    /**
     * Last request command sent by a method that sets it. The generic reply 24576 is routed with
     * this value, so the same reply is read as a login or registration error depending on what was
     * sent before it. heartBeat does not change it.
     */
    private short m_cmdLast = 0;
    /**
     * True while no reconnect thread is running. reLogin clears it before starting a thread, and
     * reConnectedServer sets it again when finished, so at most one retry loop is started at a
     * time.
     */
    private boolean isReconnected = true;

    /**
     * Reuses an existing client, resets the login flag so the heartbeat stays quiet until a new
     * login reply arrives, and starts the heartbeat thread only when the connection succeeds.
     */
    public boolean connect(String host, int port) {
        boolean bConnect = false;
        // The client is built only once. A second call with a different host or port still
        // connects to the first endpoint.
        if (m_sockClient == null) {
            m_sockClient = new SocketClient(host, port, this);
        }

        if (m_sockClient != null) {
            m_bLogin = false;
            // Any login state from a previous session is discarded before the attempt, whatever
            // the outcome.
            bConnect = m_sockClient.connect();
            if (bConnect) {
                startThread();
            }
        }
        return bConnect;
    }

    /**
     * Clears the login flag so the heartbeat thread stops sending, but leaves the thread itself
     * running. The client object is kept, so a later connect can reuse it.
     */
    public void close() {
        m_bLogin = false;
        if (m_sockClient != null) {
            m_sockClient.close();
        }
    }

    /**
     * 检测是否已经连接
     */
    public boolean isConnected() {
        // Reports false when no client was ever created, which makes sendCommand start a reconnect
        // instead of sending.
        return m_sockClient != null ? m_sockClient.isConnected() : false;
    }

    /**
     * Called by SocketClient for each incoming message. Returns the number of header bytes read, 0
     * when nothing was read or the header could not be decoded, and -1 on a lost stream or any
     * exception.
     */
    @Override
    public int onReceive(InputStream in) {
        int nRetCode = -1;
        // A null stream is treated as a lost connection. The user is marked logged out, the
        // Handler gets EVENT_NETWORK_ERR, and a reconnect thread is started unless one is already
        // running.
        if (in == null) {
            m_bLogin = false;
            sendOnSocketError();
            reLogin();
            CommonTools.DebugLog(TAG, "onReceive error");
            return nRetCode;
        }

        // The header has a fixed size of 8 bytes. The loop keeps reading until all 8 arrive or the
        // stream ends, because a single read may return fewer bytes.
        byte[] header = new byte[8];
        try {
            int nIdxHeader = 0;
            int nTotalLenHeader = header.length;

            while (nIdxHeader < nTotalLenHeader) {
                int nReadLenHeader = in.read(header, nIdxHeader, nTotalLenHeader - nIdxHeader);
                if (nReadLenHeader == -1) {
                    break;
                }

                nIdxHeader += nReadLenHeader;
            }

            // The return value becomes the count of header bytes actually read. A short header of
            // 1 to 7 bytes still goes to CommandHeader.decode.
            nRetCode = nIdxHeader;

            // Zero bytes means the stream ended before any header byte arrived. Nothing is
            // dispatched and 0 is returned.
            if (nRetCode == 0) {
                return nRetCode;
            }

            // Header keys mirror encodeHeader: key 2 holds the command and key 5 holds the body
            // length.
            ByteHashMap hashHeader = CommandHeader.decode(header);
            byte[] body = null;
            ByteHashMap hashBody = null;
            short command = 0;

            // An undecodable header yields 0 and skips dispatch. No Handler message is sent for
            // it.
            if (hashHeader == null) {
                nRetCode = 0;
            } else {
                // The length is read as unsigned, so a stored short of -1 becomes a body length of
                // 65535 rather than a negative array size.
                int len = CommonTools.shortToUnsignedInt(hashHeader.getShort((byte) 5));
                command = hashHeader.getShort((byte) 2);
                // A zero length leaves hashBody null, and handleCommand then substitutes an empty
                // map.
                if (len > 0) {
                    body = new byte[len];
                    int nIdx = 0;
                    int nTotalLen = body.length;

                    // Reads until the body is full or the stream ends. If the stream ends early,
                    // the rest of the array stays zero and is still decoded.
                    while (nIdx < nTotalLen) {
                        int nReadLen = in.read(body, nIdx, nTotalLen - nIdx);
                        if (nReadLen == -1) {
                            break;
                        }

                        nIdx += nReadLen;
                    }

                    // The command is passed so CommandBody can choose the layout that fits that
                    // command.
                    hashBody = CommandBody.decode(command, body);
                }
            }

            // Dispatch happens only when the header was decoded, because nRetCode was reset to 0
            // otherwise.
            if (nRetCode > 0) {
                handleCommand(command, hashBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
            nRetCode = -1;
        }

        return nRetCode;
    }

    /**
     * Updates the models first and posts EVENT_RECEIVE afterwards. Code on the Handler's thread
     * therefore reads models that already contain this message's data. msg.arg1 carries the
     * command and msg.obj carries the body map.
     */
    protected void handleCommand(short cmd, ByteHashMap hashBody) {
        // Gives every handler a non-null map, so handlers that read keys directly do not need
        // their own null check.
        if (hashBody == null) {
            hashBody = new ByteHashMap();
        }

        switch (cmd) {
            // 端操作应答
            case 24576:
                // The generic reply carries no command of its own, so it is interpreted against
                // the last request sent.
                handleMobileError(m_cmdLast, hashBody);
                break;
            // 端错误
            case 24577:
                // Forces key 1 to 0 before routing. With command 24577, handleMobileError calls
                // handleRegisteError, which then always sees 0 and sets the registration status to
                // 1.
                hashBody.putByte((byte) 1, (byte) 0);
                handleMobileError(cmd, hashBody);
                break;
            // 获取等级
            case 24578:
                handleGetLevel(cmd, hashBody);
                break;
            // 登录成功
            case 24580:
                handleLoginSuccess(cmd, hashBody);
                break;
            // 进房间成功
            case 16386:
                handleEnterRoom(cmd, hashBody);
                break;
            //登录并进房间成功
            case 24581:
                handleLoginToRoom(cmd, hashBody);
                break;
            // 大房间列表应答
            case 24579:
                handleRoomList(cmd, hashBody);
                break;
            // 该玩家进入座位
            case 16390:
                handleSitdownSuccess(cmd, hashBody);
                break;
            // 开始广播
            case 16393:
                handleBroastBegin(cmd, hashBody);
                break;
            // 控制面板
            case 16399:
                handleControlPanel(cmd, hashBody);
                break;
            // 玩家下注筹码
            case 16398:
                handlePlayerChipIn(cmd, hashBody);
                break;
            // 玩家站起
            case 16391:
                handlePlayerStandup(cmd, hashBody);
                break;
            // 底池更新
            case 16402:
                handleEdge(cmd, hashBody);
                break;
            // 购买道具
            case 16430:
                handleBuyProp(cmd, hashBody);
                break;
            // 返回大厅
            case 16416:
                handlerBackHall(cmd, hashBody);
                break;
            // 聊天
            case 16406:
                handleChat(cmd, hashBody);
                break;
            // 移除玩家
            case 16426:
                handlePopPlayer(cmd, hashBody);
                break;
            // 比牌
            case 16404:
                handleEndShow(cmd, hashBody);
                break;
            // 快速赢牌
            case 16401:
                handleFastWin(cmd, hashBody);
                break;
            // 倒计时结束补牌
            case 16405:
                handleNoEndAutoClose(cmd, hashBody);
                break;
            case 16450:
                handleSynPlayerInfo(cmd, hashBody);
                break;
            case 16395:
                handleOpenThird(cmd, hashBody);
                break;
            case 16396:
                handleOpenForth(cmd, hashBody);
                break;
            case 16397:
                handleOpenFifth(cmd, hashBody);
                break;
            case 16451:
                handleBankruptHelp(cmd, hashBody);
                break;
            case 16469:
                handlerContinueLoginReward(cmd, hashBody);
                break;
            case 16431:
                handlerChangeProp(cmd, hashBody);
                break;
            case 16445:
                handlerOnlineTime(cmd, hashBody);
                break;
            case 16460:
                handlerChampionshipList(cmd, hashBody);
                break;
            case 16461:
                handlerChampionshipApply(cmd, hashBody);
                break;
            case 16464:
                handlerChampionshipRankList(cmd, hashBody);
                break;
            case 16466:
                handlerChampionshipRankingUpdate(cmd, hashBody);
                break;
            case 16467:
                handlerChampionshipSystime(cmd, hashBody);
                break;
            case 16465:
                handlerChampionshipBrocast(cmd, hashBody);
                break;
            case 16485:
                handlerSlotMachineResult(cmd, hashBody);
                break;
            case 16486:
                handlerSlotMachinePotSyn(cmd, hashBody);
                break;
            case 16509:
                handlerPlayerPropData(cmd, hashBody);
                break;
            case 16510:
                handlerActivatePlayerProp(cmd, hashBody);
                break;
            // Unknown commands change no model but are still posted to the Handler with their raw
            // body.
            default:
                break;
        }

        // Posted for every command, including those with no handler and those whose handler
        // returned early.
        sendOnSocketEvent(EVENT_RECEIVE, cmd, hashBody);
    }


    // 端错误处理
    protected void handleMobileError(short cmd, ByteHashMap hashBody) {
        if (hashBody == null) {
            return;
        }

        // A generic reply after login(false), which sends 20481, lands in handleRegisteError.
        // After login(true) or facebookLogin, which send 20486, it falls to the default branch.
        switch (cmd) {
            case 4097:
            case 24580:
                handleLoginError((short) 24580, hashBody);
                break;
            case 20481:
            case 24577:
                handleRegisteError((short) 24577, hashBody);
                break;
            // Commands such as enterRoom's 4114 also arrive here, so every unlisted last command
            // is treated as a login error.
            default:
                handleLoginError((short) 20486, hashBody);
                break;
        }
    }

    /**
     * Has no body here. Because it is protected, a subclass may override it to react to login
     * failures.
     */
    protected void handleLoginError(short cmd, ByteHashMap hashBody) {
    }

    /**
     * Does nothing when no registration model is present. Otherwise it writes the status from key
     * 1 of the reply.
     */
    protected void handleRegisteError(short cmd, ByteHashMap hashBody) {
        LoginModel registeModel = Game.getHomeModel().getRegisteModel();
        if (registeModel == null) {
            return;
        }

        // Key 1 equal to 0 gives status 1. Any other value gives -1, so for example an error byte
        // of 5 also gives -1.
        byte error = hashBody.getByte((byte) 1);
        if (error == (byte) 0) {
            registeModel.setStatus((byte) 1);
        } else {
            registeModel.setStatus((byte) -1);
        }
    }

    /**
     * Marks the user logged in, which enables the heartbeat, and copies the profile fields into
     * the shared PersonInformation. An existing instance is updated in place rather than reset.
     */
    protected void handleLoginSuccess(short cmd, ByteHashMap hashBody) {
        m_bLogin = true;
        // Creates and registers the person model when none exists yet, so later handlers can find
        // it.
        PersonInformation person = Game.getHomeModel().getPersionModel();
        if (person == null) {
            person = new PersonInformation();
            Game.getHomeModel().setPersionModel(person);
        }
        person.setUserId(hashBody.getInt((byte) 1));
        person.setNick(hashBody.getString((byte) 17));
        person.setSex(hashBody.getByte((byte) 3));
        person.setLogo(hashBody.getByte((byte) 100));
        person.setGameMoney(hashBody.getLong((byte) 4));
        person.setGameGold(hashBody.getLong((byte) 5));
        person.setExperience(hashBody.getInt((byte) 6));
        person.setLevel(hashBody.getShort((byte) 7));
        person.setLose(hashBody.getInt((byte) 8));
        person.setWin(hashBody.getInt((byte) 9));
        person.setDiscard(hashBody.getInt((byte) 10));
        person.setVipFlag(hashBody.getByte((byte) 11));
        person.setCurrentProps(hashBody.getShort((byte) 12));
        person.setDualExptime(hashBody.getByte((byte) 13));
        person.setMaxWinMoney(hashBody.getInt((byte) 14));
        // In this reply the city comes from key 19. handleLoginToRoom reads the city from key 104
        // instead.
        person.setCity(hashBody.getString((byte) 19));
        person.setEmail(hashBody.getString((byte) 102));
        person.setBestWin(hashBody.getString((byte) 15));
    }

    /**
     * Stores the whole decoded body as the room list without converting it.
     */
    protected void handleRoomList(short cmd, ByteHashMap hashBody) {
        Game.getHomeModel().setRoomList(hashBody);
    }

    /**
     * Builds a new TableInfo from the reply and puts it in place of any previous table. Chat, pot
     * and end-of-hand data collected for the old table are therefore not carried over.
     */
    protected void handleEnterRoom(short cmd, ByteHashMap hashBody) {
        PersonInformation personInformation = Game.getHomeModel().getPersionModel();
        // Table keys start at 18. This lets handleLoginToRoom pass one body that also carries user
        // keys 1 to 17 and 104.
        TableInfo tableInfo = new TableInfo();
        tableInfo.setRoomId(hashBody.getInt((byte) 18));
        tableInfo.setRoomType(hashBody.getByte((byte) 19));
        tableInfo.setFastRoomFlag(hashBody.getByte((byte) 20));
        tableInfo.setRoomMaxPlayerNum(hashBody.getByte((byte) 21));
        tableInfo.setRoomPlayerNum(hashBody.getByte((byte) 22));
        tableInfo.setRoomOnlookerNum(hashBody.getByte((byte) 23));
        tableInfo.setTimeoutSecond(hashBody.getByte((byte) 24));
        tableInfo.setSmallBlind(hashBody.getInt((byte) 25));
        tableInfo.setBigBlind(hashBody.getInt((byte) 26));
        tableInfo.setMinBuyin(hashBody.getLong((byte) 27));
        tableInfo.setMaxBuyin(hashBody.getLong((byte) 28));
        tableInfo.setPort(hashBody.getShort((byte) 29));
        tableInfo.setRoomName(hashBody.getString((byte) 31));
        tableInfo.setIP(hashBody.getString((byte) 33));

        // Players arrive as a list of maps and are indexed by seat number. If two entries share a
        // seat, the later one replaces the earlier.
        ArrayList<ByteHashMap> lstPlayer = (ArrayList<ByteHashMap>) hashBody.get((byte) 75);
        if (lstPlayer != null) {
            HashMap<Byte, TablePlayer> hashTablePlayer = new HashMap<Byte, TablePlayer>();
            for (ByteHashMap hashPlayer : lstPlayer) {
                TablePlayer tablePlayer = new TablePlayer();
                tablePlayer.setSeatNo(hashPlayer.getByte((byte) 35));
                tablePlayer.setStatus(hashPlayer.getByte((byte) 36));
                tablePlayer.setGender(hashPlayer.getByte((byte) 37));
                tablePlayer.setVipFlag(hashPlayer.getByte((byte) 38));
                tablePlayer.setCurrentProp(hashPlayer.getShort((byte) 39));
                tablePlayer.setBankRoll(hashPlayer.getInt((byte) 40));
                tablePlayer.setTotalMoney(hashPlayer.getLong((byte) 41));
                tablePlayer.setUserId(hashPlayer.getInt((byte) 42));
                tablePlayer.setUserType(hashPlayer.getByte((byte) 101));
                tablePlayer.setUserLogo(hashPlayer.getByte((byte) 102));
                tablePlayer.setWin(hashPlayer.getInt((byte) 43));
                tablePlayer.setLose(hashPlayer.getInt((byte) 44));
                tablePlayer.setDiscard(hashPlayer.getInt((byte) 45));
                tablePlayer.setExperience(hashPlayer.getInt((byte) 46));
                tablePlayer.setUserName(hashPlayer.getString((byte) 48));
                tablePlayer.setFaceBookName(hashPlayer.getString((byte) 50));
                // A zero length field means the string key is not read at all, and the value
                // becomes an empty string.
                if (hashPlayer.getShort((byte) 51) == 0) {
                    tablePlayer.setCity("");
                } else {
                    tablePlayer.setCity(hashPlayer.getString((byte) 52));
                }
                if (hashPlayer.getShort((byte) 111) == 0) {
                    tablePlayer.setDevice("");
                } else {
                    tablePlayer.setDevice(hashPlayer.getString((byte) 112));
                }
                // When the local user appears in the list, the person model is marked seated at
                // that seat.
                if (personInformation != null && personInformation.getUserId() == tablePlayer.getUserId()) {
                    personInformation.setSitdown(true);
                    personInformation.setSeatNo(tablePlayer.getSeatNo());
                }
                hashTablePlayer.put(tablePlayer.getSeatNo(), tablePlayer);
            }
            tableInfo.setPlayers(hashTablePlayer);
        }

        // Only state 1 carries dealer positions, board cards, bets, pots and the action panel. Any
        // other state leaves those parts of the new table unset.
        byte nState = hashBody.getByte((byte) 54);
        tableInfo.setState(nState);

        if (nState == 1) {
            TableCardInfo cardInfo = new TableCardInfo();
            cardInfo.setDealerPlace(hashBody.getByte((byte) 55));
            cardInfo.setSmallBlindPlace(hashBody.getByte((byte) 56));
            cardInfo.setBigBlindPlace(hashBody.getByte((byte) 57));
            cardInfo.setTimerLocation(hashBody.getByte((byte) 58));

            // The decoded card list is stored directly, so handleOpenForth and handleOpenFifth
            // later append to the same list object.
            ArrayList<Byte> lstOpenCard = (ArrayList<Byte>) hashBody.get((byte) 60);
            if (lstOpenCard != null) {
                tableInfo.setOpenPoker(lstOpenCard);
            }
            tableInfo.setCardInfo(cardInfo);
            HashMap<Byte, TablePlayer> hashTablePlayers = tableInfo.getPlayers();
            if (hashTablePlayers == null) {
                hashTablePlayers = new HashMap<Byte, TablePlayer>();
                tableInfo.setPlayers(hashTablePlayers);
            }
            ArrayList<ByteHashMap> lstBetInfo = (ArrayList<ByteHashMap>) hashBody.get((byte) 76);
            if (lstBetInfo != null) {
                for (ByteHashMap hashBetInfo : lstBetInfo) {
                    // Each bet entry names a seat in key 62 and is matched against the players map
                    // built above. Key 63 becomes that player's total chip-in value.
                    TablePlayer tablePlayer = hashTablePlayers.get(hashBetInfo.getByte((byte) 62));
                    tablePlayer.setTotalChipInValue(hashBetInfo.getInt((byte) 63));
                }
            }

            ArrayList<ByteHashMap> lstPotInfo = (ArrayList<ByteHashMap>) hashBody.get((byte) 77);
            // An empty or missing pot list leaves the table's pot info unset.
            if (lstPotInfo != null && lstPotInfo.size() > 0) {
                ArrayList<TablePotInfo> lstTablePotInfo = new ArrayList<TablePotInfo>();
                for (ByteHashMap hashPotInfo : lstPotInfo) {
                    TablePotInfo tablePotInfo = new TablePotInfo();
                    tablePotInfo.setPotValue(hashPotInfo.getLong((byte) 66));
                    lstTablePotInfo.add(tablePotInfo);
                }
                tableInfo.setPotInfo(lstTablePotInfo);
            }

            // Flag 1 stores the local player's two cards, and flag 0 clears the flag. Any other
            // flag value leaves the card fields untouched.
            byte cardFlag = hashBody.getByte((byte) 67);
            if (cardFlag == 1) {
                cardInfo.setUnderCardFlag(true);
                cardInfo.setUnderCard0(hashBody.getByte((byte) 68));
                cardInfo.setUnderCard1(hashBody.getByte((byte) 69));
            } else if (cardFlag == 0) {
                cardInfo.setUnderCardFlag(false);
            }

            // Created only when missing. The action fields follow the same key pattern as the
            // control-panel command but use different key numbers.
            TablePlayerActionInfo playerActionInfo = tableInfo.getActionInfo();
            if (playerActionInfo == null) {
                playerActionInfo = new TablePlayerActionInfo();
                tableInfo.setActionInfo(playerActionInfo);
            }
            playerActionInfo.setPlayerActionType(hashBody.getByte((byte) 70));
            playerActionInfo.setAllInValue(hashBody.getInt((byte) 71));
            playerActionInfo.seRaiseLowValue(hashBody.getInt((byte) 72));
            playerActionInfo.setRaiseHighValue(hashBody.getInt((byte) 73));
            playerActionInfo.setFollowValue(hashBody.getInt((byte) 74));
        }
        // Records the money held at the moment the table is entered as the old game money.
        if (personInformation != null) {
            personInformation.setOldGameMoney(personInformation.getGameMoney());
        }
        // The table is published only after it has been fully built from the body.
        Game.getHomeModel().setTableInfo(tableInfo);
    }

    /**
     * Handles a reply that combines login and entering a room. It marks the user logged in, resets
     * an existing person model before filling it, and then parses the table part of the same body
     * through handleEnterRoom.
     */
    protected void handleLoginToRoom(short cmd, ByteHashMap hashBody) {
        m_bLogin = true;
        PersonInformation personInformation = Game.getHomeModel().getPersionModel();
        if (personInformation == null) {
            personInformation = new PersonInformation();
            Game.getHomeModel().setPersionModel(personInformation);
        } else {
            // Resetting clears values left over from a previous session, such as a seat, before
            // the new profile and table are applied.
            personInformation.reset();
        }

        personInformation.setUserId(hashBody.getInt((byte) 1));
        personInformation.setSex(hashBody.getByte((byte) 3));
        personInformation.setGameMoney(hashBody.getLong((byte) 4));
        personInformation.setGameGold(hashBody.getLong((byte) 5));
        personInformation.setExperience(hashBody.getInt((byte) 6));
        personInformation.setLevel(hashBody.getShort((byte) 7));
        personInformation.setLose(hashBody.getInt((byte) 8));
        personInformation.setWin(hashBody.getInt((byte) 9));
        personInformation.setDiscard(hashBody.getInt((byte) 10));
        personInformation.setVipFlag(hashBody.getByte((byte) 11));
        personInformation.setCurrentProps(hashBody.getShort((byte) 12));
        personInformation.setDualExptime(hashBody.getByte((byte) 13));
        personInformation.setMaxWinMoney(hashBody.getInt((byte) 14));
        personInformation.setNick(hashBody.getString((byte) 17));
        // The city is read from key 104 here, because key 19 holds the room type in the shared
        // body that handleEnterRoom parses.
        personInformation.setCity(hashBody.getString((byte) 104));
        personInformation.setBestWin(hashBody.getString((byte) 15));

        // 直接复用进房间的处理
        handleEnterRoom(cmd, hashBody);
    }

    /**
     * Adds or updates the player at the seat in key 1. Any existing player object at that seat is
     * reused and all of its fields are overwritten.
     */
    protected void handleSitdownSuccess(short cmd, ByteHashMap hashBody) {
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }
        HashMap<Byte, TablePlayer> hashPlayer = table.getPlayers();
        if (hashPlayer == null) {
            hashPlayer = new HashMap<Byte, TablePlayer>();
            table.setPlayers(hashPlayer);
        }

        // The seat number is both the map key and the value of setSeatNo, so both stay consistent.
        byte nSeatNo = hashBody.getByte((byte) 1);
        TablePlayer player = hashPlayer.get(nSeatNo);
        if (player == null) {
            player = new TablePlayer();
            hashPlayer.put(nSeatNo, player);
        }
        player.setSeatNo(hashBody.getByte((byte) 1));
        player.setStatus(hashBody.getByte((byte) 2));
        player.setGender(hashBody.getByte((byte) 3));
        player.setVipFlag(hashBody.getByte((byte) 4));
        player.setCurrentProp(hashBody.getShort((byte) 5));
        player.setBankRoll(hashBody.getInt((byte) 6));
        player.setTotalMoney(hashBody.getLong((byte) 7));
        player.setUserId(hashBody.getInt((byte) 8));
        player.setUserType(hashBody.getByte((byte) 9));
        player.setUserLogo(hashBody.getByte((byte) 10));
        player.setWin(hashBody.getInt((byte) 11));
        player.setLose(hashBody.getInt((byte) 12));
        player.setDiscard(hashBody.getInt((byte) 13));
        player.setExperience(hashBody.getInt((byte) 14));
        player.setUserName(hashBody.getString((byte) 16));
        player.setFaceBookName(hashBody.getString((byte) 18));
        player.setCity(hashBody.getString((byte) 20));
        player.setDevice(hashBody.getString((byte) 23));

        PersonInformation personInformation = Game.getHomeModel().getPersionModel();
        // Links the seat to the local user by comparing user ids.
        if (personInformation != null && personInformation.getUserId() == player.getUserId()) {
            personInformation.setSitdown(true);
            personInformation.setSeatNo(player.getSeatNo());
        }
    }

    /**
     * Applies the start-of-hand broadcast: per-seat bank rolls, dealer and blind positions, the
     * blinds, the local player's two cards, the timer seat, and the first action panel. Table,
     * players map, card info and action info are created when missing.
     */
    public void handleBroastBegin(short cmd, ByteHashMap hashBody) {

        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }
        HashMap<Byte, TablePlayer> hashPlayer = table.getPlayers();
        if (hashPlayer == null) {
            hashPlayer = new HashMap<Byte, TablePlayer>();
            table.setPlayers(hashPlayer);
        }
        // Key 21 holds a list of per-seat entries. Key 2 is the seat and key 3 is the bank roll.
        ArrayList<ByteHashMap> lstUser = (ArrayList<ByteHashMap>) hashBody.get((byte) 21);
        if (lstUser != null) {
            for (ByteHashMap hashUser : lstUser) {
                byte nSeatNo = hashUser.getByte((byte) 2);
                int nUserGameMoney = hashUser.getInt((byte) 3);

                TablePlayer player = hashPlayer.get(nSeatNo);
                if (player == null) {
                    player = new TablePlayer();
                    player.setSeatNo(nSeatNo);
                }
                player.setBankRoll(nUserGameMoney);

            }
        }

        // Card info is reused across hands, so fields not sent in this broadcast keep their
        // earlier values.
        TableCardInfo cardInfo = table.getCardInfo();
        if (cardInfo == null) {
            cardInfo = new TableCardInfo();
            table.setCardInfo(cardInfo);
        }

        TablePlayerActionInfo playerAction = table.getActionInfo();
        if (playerAction == null) {
            playerAction = new TablePlayerActionInfo();
            table.setActionInfo(playerAction);
        }

        cardInfo.setDealerPlace(hashBody.getByte((byte) 4));
        cardInfo.setSmallBlindPlace(hashBody.getByte((byte) 5));
        table.setSmallBlind(hashBody.getInt((byte) 6));
        cardInfo.setBigBlindPlace(hashBody.getByte((byte) 7));
        table.setBigBlind(hashBody.getInt((byte) 8));
        cardInfo.setUnderCard0(hashBody.getByte((byte) 9));
        cardInfo.setUnderCard1(hashBody.getByte((byte) 10));
        cardInfo.setTimerLocation(hashBody.getByte((byte) 11));
        playerAction.setPlayerActionType(hashBody.getByte((byte) 12));
        // Action type key 12 selects the fields to read. Type 1 gives a raise range, type 2 gives
        // follow plus range, types 3 and 5 give follow only, and type 4 gives follow plus all-in.
        // For types 1 and 2 the raise amount the user sets starts at the lower bound.
        int type = hashBody.getByte((byte) 12);
        switch (type) {
            case 1:
                playerAction.seRaiseLowValue(hashBody.getInt((byte) 14));
                playerAction.setRaiseHighValue(hashBody.getInt((byte) 15));
                playerAction.setMySettingAddMoney(playerAction.getRaiseLowValue());
                break;
            case 2:
                playerAction.setFollowValue(hashBody.getInt((byte) 13));
                playerAction.seRaiseLowValue(hashBody.getInt((byte) 14));
                playerAction.setRaiseHighValue(hashBody.getInt((byte) 15));
                playerAction.setMySettingAddMoney(playerAction.getRaiseLowValue());
                break;
            case 3:
                playerAction.setFollowValue(hashBody.getInt((byte) 13));
                break;
            case 4:
                playerAction.setFollowValue(hashBody.getInt((byte) 13));
                playerAction.setAllInValue(hashBody.getInt((byte) 16));
                break;
            case 5:
                playerAction.setFollowValue(hashBody.getInt((byte) 13));
                break;
            default:
                break;
        }
    }

    /**
     * Applies one player's bet by user id, taken from key 3. The type, amount, status, remaining
     * bank roll and total chip-in are set. A user id with no seated player is ignored.
     */
    public void handlePlayerChipIn(short cmd, ByteHashMap hashBody) {
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }

        int nUserId = hashBody.getInt((byte) 3);
        TablePlayer player = table.getPlayer(nUserId);
        if (player != null) {
            player.setChipType(hashBody.getByte((byte) 1));
            player.setChipValue(hashBody.getInt((byte) 5));
            player.setStatus(hashBody.getByte((byte) 2));
            player.setBankRoll(hashBody.getInt((byte) 4));
            player.setTotalChipInValue(hashBody.getInt((byte) 6));
        }
    }

    /**
     * Updates the action panel for the local player. Key 2 is the type, key 3 the follow amount,
     * keys 4 and 5 the raise range, and key 7 the all-in amount.
     */
    public void handleControlPanel(short cmd, ByteHashMap hashBody) {
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }

        TablePlayerActionInfo playerAction = table.getActionInfo();
        if (playerAction == null) {
            playerAction = new TablePlayerActionInfo();
            table.setActionInfo(playerAction);
        }
        // Types 1, 6 and 7 reset the follow amount to 0. Types 2 and 5 also mark whether the
        // follow amount rose. With a previous value of 200, a new value of 400 sets the flag true,
        // and a new value of 200 sets it false.
        byte type = hashBody.getByte((byte) 2);
        playerAction.setPlayerActionType(type);
        switch (type) {
            case 1:
                playerAction.setFollowValue(0);
                playerAction.seRaiseLowValue(hashBody.getInt((byte) 4));
                playerAction.setRaiseHighValue(hashBody.getInt((byte) 5));
                playerAction.setMySettingAddMoney(playerAction.getRaiseLowValue());
                break;
            case 2:
                // The comparison runs before setFollowValue, so it sees the old amount.
                if (hashBody.getInt((byte) 3) > playerAction.getFollowValue()) {
                    playerAction.setFollowValueChange(true);
                } else {
                    playerAction.setFollowValueChange(false);
                }
                playerAction.setFollowValue(hashBody.getInt((byte) 3));
                playerAction.seRaiseLowValue(hashBody.getInt((byte) 4));
                playerAction.setRaiseHighValue(hashBody.getInt((byte) 5));
                playerAction.setMySettingAddMoney(playerAction.getRaiseLowValue());
                break;
            case 3:
                playerAction.setFollowValue(hashBody.getInt((byte) 3));
                break;
            case 4:
                playerAction.setFollowValue(hashBody.getInt((byte) 3));
                playerAction.setAllInValue(hashBody.getInt((byte) 7));
                break;
            case 5:
                if (hashBody.getInt((byte) 3) > playerAction.getFollowValue()) {
                    playerAction.setFollowValueChange(true);
                } else {
                    playerAction.setFollowValueChange(false);
                }
                playerAction.setFollowValue(hashBody.getInt((byte) 3));
                break;
            case 6:
                playerAction.setFollowValue(0);
                break;
            case 7:
                playerAction.setFollowValue(0);
                break;
            default:
                break;
        }
    }

    /**
     * Starts a new board list of three cards from keys 1 to 3, replacing any earlier list.
     */
    public void handleOpenThird(short cmd, ByteHashMap hashBody) {
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }

        ArrayList<Byte> listOpenPoker = new ArrayList<Byte>();
        listOpenPoker.add(hashBody.getByte((byte) 1));
        listOpenPoker.add(hashBody.getByte((byte) 2));
        listOpenPoker.add(hashBody.getByte((byte) 3));
        table.setOpenPoker(listOpenPoker);
    }

    /**
     * Appends the fourth board card only when exactly three are present. A repeated message sees
     * four cards and is ignored, as is a message that arrives before the first three.
     */
    public void handleOpenForth(short cmd, ByteHashMap hashBody) {
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }

        ArrayList<Byte> listOpenPoker = table.getOpenPoker();
        if (listOpenPoker != null && listOpenPoker.size() == 3) {
            listOpenPoker.add(hashBody.getByte((byte) 1));
        }
    }

    /**
     * Appends the fifth card only when exactly four cards are present, so board order is kept even
     * if a message is repeated.
     */
    public void handleOpenFifth(short cmd, ByteHashMap hashBody) {
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }

        ArrayList<Byte> listOpenPoker = table.getOpenPoker();
        if (listOpenPoker != null && listOpenPoker.size() == 4) {
            listOpenPoker.add(hashBody.getByte((byte) 1));
        }
    }


    /**
     * Removes the seat in key 1 from the players map. Unlike handlePopPlayer and handlerBackHall,
     * it does not update the local person's seated state.
     */
    public void handlePlayerStandup(short cmd, ByteHashMap hashBody) {
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }

        byte nSeatNo = hashBody.getByte((byte) 1);
        HashMap<Byte, TablePlayer> hashPlayer = table.getPlayers();
        if (hashPlayer != null) {
            hashPlayer.remove(nSeatNo);
        }
    }

    /**
     * Records the showdown: one TableEndWinUser per player with final money, stats, hole cards and
     * best five cards. Each player is added to the winner list of every pot whose bit is set in
     * key 25. Results are appended to the table's existing end-pot and show-card lists.
     */
    public void handleEndShow(short cmd, ByteHashMap hashBody) {
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }
        // The existing list is reused and not cleared, so repeated showdowns accumulate entries
        // until the table is replaced.
        ArrayList<TableEndPot> lstEndPot = table.getEndPot();
        if (lstEndPot == null) {
            lstEndPot = new ArrayList<TableEndPot>();
            table.setEndPot(lstEndPot);
        }

        ArrayList<TableEndWinUser> lstEndGamePlayers = table.getShowCardPlayers();
        if (lstEndGamePlayers == null) {
            lstEndGamePlayers = new ArrayList<TableEndWinUser>();
            table.setShowCardPlayers(lstEndGamePlayers);
        }

        byte nPotNumber = hashBody.getByte((byte) 4);
        // 玩家赢取
        ArrayList<TableEndWinUser> lstEndPot0WinUser = new ArrayList<TableEndWinUser>();
        ArrayList<TableEndWinUser> lstEndPot1WinUser = new ArrayList<TableEndWinUser>();
        ArrayList<TableEndWinUser> lstEndPot2WinUser = new ArrayList<TableEndWinUser>();
        ArrayList<TableEndWinUser> lstEndPot3WinUser = new ArrayList<TableEndWinUser>();
        ArrayList<TableEndWinUser> lstEndPot4WinUser = new ArrayList<TableEndWinUser>();
        ArrayList<TableEndWinUser> lstEndPot5WinUser = new ArrayList<TableEndWinUser>();
        ArrayList<TableEndWinUser> lstEndPot6WinUser = new ArrayList<TableEndWinUser>();
        ArrayList<TableEndWinUser> lstEndPot7WinUser = new ArrayList<TableEndWinUser>();
        // Key 15 holds the per-player results. Each player's money is also written back to the
        // seated player by seat number.
        ArrayList<ByteHashMap> lstPlayerInfo = (ArrayList<ByteHashMap>) hashBody.get((byte) 15);
        for (ByteHashMap hashPlayer : lstPlayerInfo) {
            TableEndWinUser userInfo = new TableEndWinUser();
            byte seatNo = hashPlayer.getByte((byte) 5);
            int currentMoney = hashPlayer.getInt((byte) 18);

            userInfo.setPlayerId(hashPlayer.getInt((byte) 17));
            table.setPlayerMoney(seatNo, currentMoney);

            userInfo.setSeatNo(seatNo);
            userInfo.setCurrentMoney(currentMoney);

            userInfo.setHasExpCard(hashPlayer.getByte((byte) 19));
            userInfo.setAddExpCard(hashPlayer.getByte((byte) 20));
            userInfo.setM_nTotalExp(hashPlayer.getInt((byte) 21));
            userInfo.setM_nWin(hashPlayer.getInt((byte) 22));
            userInfo.setM_nLost(hashPlayer.getInt((byte) 23));
            userInfo.setM_nDisCard(hashPlayer.getInt((byte) 24));

            userInfo.setPokerType(hashPlayer.getByte((byte) 6));
            userInfo.setUserPoker1(hashPlayer.getByte((byte) 12));
            userInfo.setUserPoker2(hashPlayer.getByte((byte) 13));

            userInfo.setPoker1(hashPlayer.getByte((byte) 7));
            userInfo.setPoker2(hashPlayer.getByte((byte) 8));
            userInfo.setPoker3(hashPlayer.getByte((byte) 9));
            userInfo.setPoker4(hashPlayer.getByte((byte) 10));
            userInfo.setPoker5(hashPlayer.getByte((byte) 11));

            userInfo.setM_nWinPotIdsData(hashPlayer.getShort((byte) 25));
            lstEndGamePlayers.add(userInfo);
            // A zero mask means the player won nothing, so all eight tests are skipped. For a mask
            // whose tests for pots 0 and 2 succeed, the player is placed in both of those lists.
            short winIdsData = hashPlayer.getShort((byte) 25);
            if (winIdsData != 0) {
                if (CommonTools.booleanWinPot0(winIdsData)) {
                    lstEndPot0WinUser.add(userInfo);
                }
                if (CommonTools.booleanWinPot1(winIdsData)) {
                    lstEndPot1WinUser.add(userInfo);
                }
                if (CommonTools.booleanWinPot2(winIdsData)) {
                    lstEndPot2WinUser.add(userInfo);
                }
                if (CommonTools.booleanWinPot3(winIdsData)) {
                    lstEndPot3WinUser.add(userInfo);
                }
                if (CommonTools.booleanWinPot4(winIdsData)) {
                    lstEndPot4WinUser.add(userInfo);
                }
                if (CommonTools.booleanWinPot5(winIdsData)) {
                    lstEndPot5WinUser.add(userInfo);
                }
                if (CommonTools.booleanWinPot6(winIdsData)) {
                    lstEndPot6WinUser.add(userInfo);
                }
                if (CommonTools.booleanWinPot7(winIdsData)) {
                    lstEndPot7WinUser.add(userInfo);
                }
            }
        }

        // Pots arrive in order in key 14. Pot i is paired with winner list i, so at most eight
        // pots, indexes 0 to 7, can receive winners.
        ArrayList<ByteHashMap> lstPotInfo = (ArrayList<ByteHashMap>) hashBody.get((byte) 14);
        for (int i = 0; i < lstPotInfo.size(); i++) {
            TableEndPot potInfo = new TableEndPot();
            potInfo.setPotMoney(lstPotInfo.get(i).getLong((byte) 3));
            {
                // A pot with no winners keeps whatever winner list TableEndPot starts with,
                // because the empty list is not assigned to it.
                if (i == 0) {
                    if (lstEndPot0WinUser != null && lstEndPot0WinUser.size() > 0) {
                        potInfo.setLstEndWinUser(lstEndPot0WinUser);
                    }
                } else if (i == 1) {
                    if (lstEndPot1WinUser != null && lstEndPot1WinUser.size() > 0) {
                        potInfo.setLstEndWinUser(lstEndPot1WinUser);
                    }
                } else if (i == 2) {
                    if (lstEndPot2WinUser != null && lstEndPot2WinUser.size() > 0) {
                        potInfo.setLstEndWinUser(lstEndPot2WinUser);
                    }
                } else if (i == 3) {
                    if (lstEndPot3WinUser != null && lstEndPot3WinUser.size() > 0) {
                        potInfo.setLstEndWinUser(lstEndPot3WinUser);
                    }
                } else if (i == 4) {
                    if (lstEndPot4WinUser != null && lstEndPot4WinUser.size() > 0) {
                        potInfo.setLstEndWinUser(lstEndPot4WinUser);
                    }
                } else if (i == 5) {
                    if (lstEndPot5WinUser != null && lstEndPot5WinUser.size() > 0) {
                        potInfo.setLstEndWinUser(lstEndPot5WinUser);
                    }
                } else if (i == 6) {
                    if (lstEndPot6WinUser != null && lstEndPot6WinUser.size() > 0) {
                        potInfo.setLstEndWinUser(lstEndPot6WinUser);
                    }
                } else if (i == 7) {
                    if (lstEndPot7WinUser != null && lstEndPot7WinUser.size() > 0) {
                        potInfo.setLstEndWinUser(lstEndPot7WinUser);
                    }
                }

                lstEndPot.add(potInfo);
            }
        }
    }

    /**
     * Stores the five cards from keys 1 to 5 both as a list and as separate fields of a reused
     * TableFastWinOpenPokerInfo object.
     */
    public void handleFastWin(short cmd, ByteHashMap hashBody) {
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }
        TableFastWinOpenPokerInfo fastWinOpenPoker = table.getFastWinOpenPoker();
        if (fastWinOpenPoker == null) {
            fastWinOpenPoker = new TableFastWinOpenPokerInfo();
            table.setFastWinOpenPoker(fastWinOpenPoker);
        }

        byte card1 = hashBody.getByte((byte) 1);
        byte card2 = hashBody.getByte((byte) 2);
        byte card3 = hashBody.getByte((byte) 3);
        byte card4 = hashBody.getByte((byte) 4);
        byte card5 = hashBody.getByte((byte) 5);

        ArrayList<Byte> listPoker = new ArrayList<Byte>();
        listPoker.add(card1);
        listPoker.add(card2);
        listPoker.add(card3);
        listPoker.add(card4);
        listPoker.add(card5);

        fastWinOpenPoker.setListPokers(listPoker);
        fastWinOpenPoker.setCard1(card1);
        fastWinOpenPoker.setCard2(card2);
        fastWinOpenPoker.setCard3(card3);
        fastWinOpenPoker.setCard4(card4);
        fastWinOpenPoker.setCard5(card5);
    }

    /**
     * Records the result of a hand that ended without a showdown: pot amounts from key 15, the
     * winner id from key 5, and per-player results from key 16. The pot and player lists are
     * replaced on each message.
     */
    public void handleNoEndAutoClose(short cmd, ByteHashMap hashBody) {
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }

        TableUnEndPotInfo unEndPotInfo = table.getUnEndPotInfo();
        if (unEndPotInfo == null) {
            unEndPotInfo = new TableUnEndPotInfo();
            table.setUnEndPotInfo(unEndPotInfo);
        }

        ArrayList<Long> potMoneys = new ArrayList<Long>();
        ArrayList<ByteHashMap> lstPotMoney = (ArrayList<ByteHashMap>) hashBody.get((byte) 15);
        for (ByteHashMap hashPotMoney : lstPotMoney) {
            long potMoney = hashPotMoney.getLong((byte) 3);
            potMoneys.add(potMoney);
        }
        unEndPotInfo.setPotMoney(potMoneys);

        unEndPotInfo.setWinnerId(hashBody.getInt((byte) 5));

        ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo = new ArrayList<TableUnEndPlayerInfo>();
        ArrayList<ByteHashMap> lstPlayerCount = (ArrayList<ByteHashMap>) hashBody.get((byte) 16);
        for (ByteHashMap hashPotPlayer : lstPlayerCount) {
            TableUnEndPlayerInfo unEndPlayerInfo = new TableUnEndPlayerInfo();

            byte seatNo = hashPotPlayer.getByte((byte) 7);
            int curMoney = hashPotPlayer.getInt((byte) 8);

            unEndPlayerInfo.setmPlayerId(hashPotPlayer.getInt((byte) 6));
            unEndPlayerInfo.setmSeatId(seatNo);
            unEndPlayerInfo.setmCurrentMoney(curMoney);
            unEndPlayerInfo.setmHasExpCard(hashPotPlayer.getByte((byte) 9));
            unEndPlayerInfo.setmAddExp(hashPotPlayer.getByte((byte) 10));
            unEndPlayerInfo.setmTotalExp(hashPotPlayer.getInt((byte) 11));
            unEndPlayerInfo.setmWin(hashPotPlayer.getInt((byte) 12));
            unEndPlayerInfo.setmLose(hashPotPlayer.getInt((byte) 13));
            unEndPlayerInfo.setmDisCard(hashPotPlayer.getInt((byte) 14));

            lstUnEndPlayerInfo.add(unEndPlayerInfo);

            // Writes each listed player's current money back to the seat, which keeps the table in
            // step with the result.
            table.setPlayerMoney(seatNo, curMoney);
        }
        unEndPotInfo.setLstUnEndPlayerInfo(lstUnEndPlayerInfo);
    }

    /**
     * Replaces the table's pot list with a new list built from key 4, one TablePotInfo per entry
     * using key 3.
     */
    public void handleEdge(short cmd, ByteHashMap hashBody) {
        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) {
            table = new TableInfo();
            Game.getHomeModel().setTableInfo(table);
        }
        ArrayList<TablePotInfo> tablePot = table.getPotInfo();
        ArrayList<TablePotInfo> tablePot1 = new ArrayList<TablePotInfo>();
        table.setPotInfo(tablePot1);

        ArrayList<ByteHashMap> listPot = (ArrayList<ByteHashMap>) hashBody.get((byte) 4);
        for (ByteHashMap hashPot : listPot) {
            TablePotInfo potInfo = new TablePotInfo();

            potInfo.setPotValue(hashPot.getLong((byte) 3));

            tablePot1.add(potInfo);
        }

    }

    /**
     * Chat arriving while no table exists is dropped. Otherwise it is appended to the table's chat
     * list, which lives only as long as that table.
     */
    public void handleChat(short cmd, ByteHashMap hashBody) {
        TableInfo tableInfo = Game.getHomeModel().getTableInfo();
        if (tableInfo == null) {
            return;
        }

        ArrayList<ChatInfo> lstChatInfo = tableInfo.getChatInfo();
        if (lstChatInfo == null) {
            lstChatInfo = new ArrayList<ChatInfo>();
            tableInfo.setChatInfo(lstChatInfo);
        }

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setUserid(hashBody.getInt((byte) 1));
        chatInfo.setType(hashBody.getByte((byte) 2));
        chatInfo.setMsgLen(hashBody.getShort((byte) 3));
        chatInfo.setMsg(hashBody.getString((byte) 4));
        chatInfo.setPlayerNameLen(hashBody.getShort((byte) 5));
        chatInfo.setPlayerName(hashBody.getString((byte) 6));

        lstChatInfo.add(chatInfo);
    }

    /**
     * Removes every seat listed in key 5. When the local user is listed, their money is set from
     * key 5 of the entry and they are marked standing with seat -1.
     */
    public void handlePopPlayer(short cmd, ByteHashMap hashBody) {
        TableInfo tableInfo = Game.getHomeModel().getTableInfo();
        if (tableInfo == null) {
            return;
        }

        HashMap<Byte, TablePlayer> hashPlayer = tableInfo.getPlayers();
        if (hashPlayer == null) {
            return;
        }

        ArrayList<ByteHashMap> lst = (ArrayList<ByteHashMap>) hashBody.get((byte) 5);
        if (lst == null || lst.size() <= 0) {
            return;
        }

        PersonInformation personInformation = Game.getHomeModel().getPersionModel();
        for (ByteHashMap hash : lst) {
            byte seatNo = hash.getByte((byte) 2);
            int playerid = hash.getInt((byte) 4);
            long money = hash.getLong((byte) 5);
            if (personInformation != null && playerid == personInformation.getUserId()) {
                personInformation.setGameMoney(money);
                personInformation.setSitdown(false);
                personInformation.setSeatNo((byte) -1);
            }
            hashPlayer.remove(seatNo);
        }
    }

    /**
     * Key 0 chooses a single field to update, and that field's value is read from the key with the
     * same number. For example, type 3 reads gold from key 3. Every type does nothing when no
     * person model exists.
     */
    public void handleSynPlayerInfo(short cmd, ByteHashMap hashBody) {
        PersonInformation personInfo = Game.getHomeModel().getPersionModel();
        int synType = hashBody.getByte((byte) 0);
        switch (synType) {
            case 1:
                if (personInfo != null) {
                    int interactive = hashBody.getInt((byte) 1);
                    // The interaction count is stored on the home model, not on the person, even
                    // though the person check still applies.
                    Game.getHomeModel().setInteractionCount(interactive);
                }
                break;
            case 2:
                if (personInfo != null) {
                    personInfo.setGameMoney(hashBody.getLong((byte) 2));
                }
                break;
            case 3:
                if (personInfo != null) {
                    personInfo.setGameGold(hashBody.getLong((byte) 3));
                }
                break;
            case 4:
                if (personInfo != null) {
                    personInfo.setExperience(hashBody.getInt((byte) 4));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the local player's money to key 4 of the reply.
     */
    public void handleBankruptHelp(short cmd, ByteHashMap hashBody) {
        PersonInformation personInfo = Game.getHomeModel().getPersionModel();
        if (personInfo != null) {
            personInfo.setGameMoney(hashBody.getLong((byte) 4));
        }
    }

    /**
     * Appends the levels from key 4 to the existing level list. Each reply adds entries rather
     * than replacing the list.
     */
    public void handleGetLevel(short cmd, ByteHashMap hashBody) {
        ArrayList<LevelModel> levelModels = Game.getHomeModel().getmLevelModel();
        if (levelModels == null) {
            levelModels = new ArrayList<LevelModel>();
            Game.getHomeModel().setmLevelModel(levelModels);
        }
        // Each entry pairs a level (key 2) with the experience needed for the next level (key 3).
        ArrayList<ByteHashMap> listLevel = (ArrayList<ByteHashMap>) hashBody.get((byte) 4);
        for (ByteHashMap hashMap : listLevel) {
            LevelModel levelmodel = new LevelModel();
            levelmodel.setLevel(hashMap.getByte((byte) 2));
            levelmodel.setNextLevelExp(hashMap.getInt((byte) 3));
            levelModels.add(levelmodel);
        }
    }

    public void handleBuyProp(short cmd, ByteHashMap hashBody) {
        // 返回码为3且购买类型为0或2时，重新加载用户信息
        byte buytype = hashBody.getByte((byte) 2);
        if (hashBody.getByte((byte) 1) == 3 && (buytype == 0 || buytype == 2)) {
            // AmfService.loadUserInfo runs on its own thread, so the socket reader can continue
            // with the money update and the Handler message.
            new Thread() {
                @Override
                public void run() {
                    AmfService.loadUserInfo();
                }
            }.start();
        }
        PersonInformation personInfo = Game.getHomeModel().getPersionModel();
        if (personInfo != null) {
            // Money is read as a long from key 4 and gold as an int from key 5.
            personInfo.setGameMoney(hashBody.getLong((byte) 4));
            personInfo.setGameGold(hashBody.getInt((byte) 5));
        }
    }

    /**
     * Removes the seat in key 0 from the table. If the player id in key 1 is the local user, their
     * money is set to key 2 and they are marked standing.
     */
    public void handlerBackHall(short cmd, ByteHashMap hashBody) {
        byte seatNo = hashBody.getByte((byte) 0);
        int playerId = hashBody.getInt((byte) 1);
        long gameMoney = hashBody.getLong((byte) 2);

        TableInfo table = Game.getHomeModel().getTableInfo();
        if (table == null) return;

        HashMap<Byte, TablePlayer> players = table.getPlayers();
        if (players != null) {
            players.remove(seatNo);
        }
        PersonInformation personInfo = Game.getHomeModel().getPersionModel();
        if (personInfo != null && personInfo.getUserId() == playerId) {
            // Both the new and current money fields receive the same amount.
            personInfo.setNewGameMoney(gameMoney);
            personInfo.setGameMoney(gameMoney);
            personInfo.setSitdown(false);
            personInfo.setSeatNo((byte) -1);
        }
    }

    /**
     * Copies key 1 of the reply into the static map HallView.continueLoginRewardMap under key 1.
     */
    public void handlerContinueLoginReward(short cmd, ByteHashMap hashBody) {
        HallView.continueLoginRewardMap.putShort((byte) 1, hashBody.getShort((byte) 1));
    }

    /**
     * Writes the value in key 2 into the table view class that matches SplashView.isHDDevice.
     */
    public void handlerOnlineTime(short cmd, ByteHashMap hashBody) {
        if (SplashView.isHDDevice) {
            TableViewHD.onlineTime = hashBody.getShort((byte) 2);
        } else {
            TableView.onlineTime = hashBody.getShort((byte) 2);
        }
    }

    public void handlerChangeProp(short cmd, ByteHashMap hashBody) {
    }

    /**
     * Rebuilds the championship list from key 2. Each entry gets the timestamp from key 7, entries
     * whose type is 10 are skipped, and prize amounts are set by type. It then rebuilds the
     * applied field ids from keys 8 and 9.
     */
    public void handlerChampionshipList(short cmd, ByteHashMap hashBody) {
        if (hashBody == null || hashBody.isEmpty()) return;
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo == null) {
            championshipInfo = new ChampionshipInfo();
            Game.getHomeModel().setmChampionshipInfo(championshipInfo);
        }

        // The same timestamp is stamped on every entry of this reply.
        long tm = hashBody.getLong((byte) 7);

        Object object = hashBody.get((byte) 2);
        ArrayList list = null;
        ArrayList<ChampionshipListInfo> championships = new ArrayList<ChampionshipListInfo>();
        if (object != null) {
            list = (ArrayList) object;
            // An empty list is handled like a missing one, and the stored list becomes empty.
            if (list.size() == 0) {
                list = null;
            }
        }

        if (list != null) {
            for (Object item : list) {
                ByteHashMap hashlist = (ByteHashMap) item;
                // 状态为10的场次不显示
                if (hashlist.getByte((byte) 4) == 10)
                    continue;
                // Entry keys: 3 is the field id, 4 the type, 5 the fee, 6 the player count and 11
                // the start time.
                ChampionshipListInfo info = new ChampionshipListInfo();
                info.setField_id(hashlist.getShort((byte) 3));
                info.setField_type(hashlist.getByte((byte) 4));
                info.setFee(hashlist.getInt((byte) 5));
                info.setPlayer_num(hashlist.getInt((byte) 6));
                info.setStart_time(hashlist.getLong((byte) 11));
                info.setTm(tm);
                // Prizes are fixed here rather than read from the reply. Type 1 gives 1,000,000,
                // 300,000, 200,000 and 100,000 for places one to four, and type 2 doubles those.
                // Types other than 0, 1 and 2 leave the prizes unset.
                if (info.getField_type() == 0) {
                    info.setFirst_money(500000L);
                    info.setSecond_money(150000L);
                    info.setThird_money(100000L);
                    info.setForth_money(50000L);
                } else if (info.getField_type() == 1) {
                    info.setFirst_money(1000000L);
                    info.setSecond_money(300000L);
                    info.setThird_money(200000L);
                    info.setForth_money(100000L);
                } else if (info.getField_type() == 2) {
                    info.setFirst_money(2000000L);
                    info.setSecond_money(600000L);
                    info.setThird_money(400000L);
                    info.setForth_money(200000L);
                }
                championships.add(info);
            }

        }
        championshipInfo.setmChampionshipListInfos(championships);
        // The count is a signed byte, so only values from 1 to 127 read any applied ids. Exactly
        // that many entries are read from key 9.
        byte apply_num = hashBody.getByte((byte) 8);
        ArrayList<Short> field_ids = new ArrayList<Short>();
        if (apply_num > 0) {
            ArrayList<ByteHashMap> applyList = (ArrayList<ByteHashMap>) hashBody.get((byte) 9);
            for (int i = 0; i < apply_num; i++) {
                field_ids.add(applyList.get(i).getShort((byte) 10));
            }
        }
        championshipInfo.setField_id_buf(field_ids);
    }

    /**
     * Records an application. The field id in key 1 is appended to the applied ids, and the
     * matching field's player count is set from key 3. Nothing happens without an existing
     * ChampionshipInfo.
     */
    public void handlerChampionshipApply(short cmd, ByteHashMap hashBody) {
        if (hashBody == null || hashBody.isEmpty()) return;
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo == null) {
            return;
        }
        ArrayList<Short> field_ids = championshipInfo.getField_id_buf();
        if (field_ids == null) {
            field_ids = new ArrayList<Short>();
            championshipInfo.setField_id_buf(field_ids);
        }
        // The id is appended without a duplicate check, so a repeated reply adds it twice.
        field_ids.add(hashBody.getShort((byte) 1));
        ArrayList<ChampionshipListInfo> infos = championshipInfo.getmChampionshipListInfos();
        // When no championship list is loaded, the method returns here, so the money in key 2 is
        // not applied.
        if (infos == null || infos.size() == 0) {
            return;
        }
        for (ChampionshipListInfo info :
                infos) {
            if (info.getField_id() == hashBody.getShort((byte) 1)) {
                info.setPlayer_num(hashBody.getInt((byte) 3));
            }
        }
        // The application fee is reflected by setting the money to key 2 of the reply.
        PersonInformation personInformation = Game.getHomeModel().getPersionModel();
        if (personInformation != null) {
            personInformation.setGameMoney(hashBody.getLong((byte) 2));
        }
    }

    /**
     * Updates the rank summary from keys 1 to 4 and, when player count key 4 is positive and key
     * 10 has entries, replaces the ranked player list.
     */
    public void handlerChampionshipRankList(short cmd, ByteHashMap hashBody) {
        if (hashBody == null || hashBody.isEmpty()) return;
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo == null) {
            championshipInfo = new ChampionshipInfo();
            Game.getHomeModel().setmChampionshipInfo(championshipInfo);
        }
        ChampionshipRankList championshipRankList = championshipInfo.getmChampionshipRankList();
        if (championshipRankList == null) {
            championshipRankList = new ChampionshipRankList();
            championshipInfo.setmChampionshipRankList(championshipRankList);
        }
        championshipRankList.setRanking(hashBody.getShort((byte) 1));
        championshipRankList.setPlayer_left_num(hashBody.getShort((byte) 2));
        championshipRankList.setPlayer_total_num(hashBody.getShort((byte) 3));
        championshipRankList.setPlayer_num(hashBody.getShort((byte) 4));
        // A count of 0 or less returns before the player list is touched, so the previous list
        // stays in place.
        if (championshipRankList.getPlayer_num() <= 0) {
            return;
        }
        ArrayList<ChampionshipRankPlayerInfo> rankPlayerInfos = new ArrayList<ChampionshipRankPlayerInfo>();
        ArrayList<ByteHashMap> listPlyerInfos = (ArrayList<ByteHashMap>) hashBody.get((byte) 10);
        // Each player entry contributes the in-game balance from key 5 and the strings in keys 7
        // and 9.
        if (listPlyerInfos == null || listPlyerInfos.size() <= 0) return;
        ChampionshipRankPlayerInfo info;
        for (ByteHashMap playerinfo :
                listPlyerInfos) {
            info = new ChampionshipRankPlayerInfo();
            info.setBalance_in_game(playerinfo.getInt((byte) 5));
            info.setFid(playerinfo.getString((byte) 7));
            info.setName(playerinfo.getString((byte) 9));
            rankPlayerInfos.add(info);
        }
        championshipRankList.setmPlayerInfos(rankPlayerInfos);
    }

    /**
     * Stores the broadcast's minutes left, field id and field type from keys 1 to 3 in a reused
     * ChampionshipBrocast object.
     */
    public void handlerChampionshipBrocast(short cmd, ByteHashMap hashBody) {
        if (hashBody == null || hashBody.isEmpty()) return;
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo == null) {
            championshipInfo = new ChampionshipInfo();
            Game.getHomeModel().setmChampionshipInfo(championshipInfo);
        }
        ChampionshipBrocast championshipBrocast = championshipInfo.getmChampionshipBrocast();
        if (championshipBrocast == null) {
            championshipBrocast = new ChampionshipBrocast();
            championshipInfo.setmChampionshipBrocast(championshipBrocast);
        }
        championshipBrocast.setLeft_minute(hashBody.getByte((byte) 1));
        championshipBrocast.setField_id(hashBody.getShort((byte) 2));
        championshipBrocast.setField_type(hashBody.getByte((byte) 3));
    }

    /**
     * Updates only the rank and the two counts, keeping any ranked player list.
     */
    public void handlerChampionshipRankingUpdate(short cmd, ByteHashMap hashBody) {
        if (hashBody == null || hashBody.isEmpty()) return;
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo == null) {
            championshipInfo = new ChampionshipInfo();
            Game.getHomeModel().setmChampionshipInfo(championshipInfo);
        }
        ChampionshipRankList championshipRankList = championshipInfo.getmChampionshipRankList();
        if (championshipRankList == null) {
            championshipRankList = new ChampionshipRankList();
            championshipInfo.setmChampionshipRankList(championshipRankList);
        }
        // Key 2 is stored as the total and key 3 as the number left here, which is the reverse of
        // the key order in handlerChampionshipRankList.
        championshipRankList.setRanking(hashBody.getShort((byte) 1));
        championshipRankList.setPlayer_total_num(hashBody.getShort((byte) 2));
        championshipRankList.setPlayer_left_num(hashBody.getShort((byte) 3));
    }

    /**
     * Copies keys 1 to 9 of the time reply into a reused ChampionshipSystimeInfo object, creating
     * the championship and time objects if missing.
     */
    public void handlerChampionshipSystime(short cmd, ByteHashMap hashBody) {
        if (hashBody == null || hashBody.isEmpty()) return;
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo == null) {
            championshipInfo = new ChampionshipInfo();
            Game.getHomeModel().setmChampionshipInfo(championshipInfo);
        }
        ChampionshipSystimeInfo championshipSystimeInfo = championshipInfo.getmChampionshipSystimeInfo();
        if (championshipSystimeInfo == null) {
            championshipSystimeInfo = new ChampionshipSystimeInfo();
            championshipInfo.setmChampionshipSystimeInfo(championshipSystimeInfo);
        }
        championshipSystimeInfo.setSys_time(hashBody.getLong((byte) 1));
        championshipSystimeInfo.setStart_time(hashBody.getLong((byte) 2));
        championshipSystimeInfo.setBlind_update_tm(hashBody.getLong((byte) 3));
        championshipSystimeInfo.setPlayer_num(hashBody.getShort((byte) 4));
        championshipSystimeInfo.setRanking(hashBody.getShort((byte) 5));
        championshipSystimeInfo.setField_id(hashBody.getShort((byte) 6));
        championshipSystimeInfo.setField_type(hashBody.getByte((byte) 7));
        championshipSystimeInfo.setLeft_player_num(hashBody.getShort((byte) 8));
        championshipSystimeInfo.setLeft_rooms_num(hashBody.getShort((byte) 9));
    }

    /**
     * Stores a slot result: the type and three reel values from keys 2 to 5, the win from key 6
     * and the four pots from keys 7 to 10.
     */
    public void handlerSlotMachineResult(short cmd, ByteHashMap hashBody) {
        if (hashBody == null || hashBody.isEmpty()) return;
        SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
        if (slotMachine == null) {
            slotMachine = new SlotMachine();
            Game.getHomeModel().setSlotMachine(slotMachine);
        }
        slotMachine.setSlot_type(hashBody.getByte((byte) 2));
        slotMachine.setSlot_data0(hashBody.getByte((byte) 3));
        slotMachine.setSlot_data1(hashBody.getByte((byte) 4));
        slotMachine.setSlot_data2(hashBody.getByte((byte) 5));
        slotMachine.setSlot_money(hashBody.getInt((byte) 6));
        slotMachine.setSlot_pot0(hashBody.getInt((byte) 7));
        slotMachine.setSlot_pot1(hashBody.getInt((byte) 8));
        slotMachine.setSlot_pot2(hashBody.getInt((byte) 9));
        slotMachine.setSlot_pot3(hashBody.getInt((byte) 10));
        // Money from key 1 is written straight to the person model, which this method expects to
        // exist.
        Game.getHomeModel().getPersionModel().setGameMoney(hashBody.getLong((byte) 1));

    }

    /**
     * Refreshes only the four slot pots, using the same keys 7 to 10 as the result message.
     */
    public void handlerSlotMachinePotSyn(short cmd, ByteHashMap hashBody) {
        if (hashBody == null || hashBody.isEmpty()) return;
        SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
        if (slotMachine == null) {
            slotMachine = new SlotMachine();
            Game.getHomeModel().setSlotMachine(slotMachine);
        }
        slotMachine.setSlot_pot0(hashBody.getInt((byte) 7));
        slotMachine.setSlot_pot1(hashBody.getInt((byte) 8));
        slotMachine.setSlot_pot2(hashBody.getInt((byte) 9));
        slotMachine.setSlot_pot3(hashBody.getInt((byte) 10));
    }

    /**
     * Builds the header map that CommandHeader encodes. Key 1 is a fixed two-byte tag, key 2 the
     * command, keys 3 and 4 the constant 1, and key 5 the body size. Returns null when encoding
     * throws, which sendCommand turns into -102.
     */
    public byte[] encodeHeader(short cmd, short bodySize) {
        ByteHashMap hashBody = new ByteHashMap();
        // onReceive reads the command and length back from keys 2 and 5, so the decoded layout
        // matches this one.
        hashBody.putString(Byte.valueOf((byte) 1), "LT".getBytes());
        hashBody.putShort((byte) 2, cmd);
        hashBody.putByte((byte) 3, (byte) 0x01);
        hashBody.putByte((byte) 4, (byte) 0x01);
        hashBody.putShort((byte) 5, bodySize);

        byte[] result = null;
        try {
            result = CommandHeader.encode(hashBody);
        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * Merges owned props from key 3 into the person's card list. Names and file paths come from
     * the home model's card catalog. Entries whose buy time matches an owned card are skipped, and
     * the type-4 entry is added only once per person.
     */
    public void handlerPlayerPropData(short cmd, ByteHashMap hashBody) {
        if (hashBody == null || hashBody.isEmpty()) return;
        PersonInformation personInfo = Game.getHomeModel().getPersionModel();
        if (personInfo == null) {
            personInfo = new PersonInformation();
            Game.getHomeModel().setPersionModel(personInfo);
        }

        HomeModel homeModel = Game.getHomeModel();
        if (homeModel == null) {
            homeModel = new HomeModel();
        }

        // The catalog is only read here. A new empty list is never stored back on the home model.
        ArrayList<VipCard> vipCards = homeModel.getmListVipCard();

        if (vipCards == null) {
            vipCards = new ArrayList<VipCard>();
        }

        // Owned cards are appended to the person's existing list, so earlier props stay in place.
        ArrayList<VipCard> vipCards2 = personInfo.getVipCards();
        if (vipCards2 == null) {
            vipCards2 = new ArrayList<VipCard>();
        }

        // When the count in key 1 is 0 or less, nothing is read and the person's card list is left
        // as it was.
        int propCount = hashBody.getShort((byte) 1);
        if (propCount > 0) {
            ArrayList<ByteHashMap> vipHashMaps = (ArrayList<ByteHashMap>) hashBody.get((byte) 3);
            if (vipHashMaps != null && vipHashMaps.size() > 0) {
                byte type;
                int index;
                for (ByteHashMap hashMap : vipHashMaps) {
                    VipCard info = new VipCard();
                    type = hashMap.getByte((byte) 2);
                    info.setPropType(type);
                    if (type == 1) {
                        String id = hashMap.getString((byte) 4);
                        String sqlId = hashMap.getString((byte) 5);
                        // The duplicate check compares the buy time in key 6 with each owned
                        // card's buy time.
                        if (idExist(hashMap.getString((byte) 6), vipCards2)) {
                            continue;
                        }
                        info.setId(id);
                        info.setMySqlId(hashMap.getString((byte) 5));
                        info.setBuyTime(hashMap.getString((byte) 6));
                        info.setExpireTime(hashMap.getString((byte) 7));
                        // Looks up the catalog entry with the same type and id. When none matches,
                        // index 0 is used, so the first catalog card's name and path are copied.
                        index = propItem1(type, id, vipCards);
                        info.setName(vipCards.get(index).getName());
                        info.setFilepath(vipCards.get(index).getFilepath());
                        vipCards2.add(info);
                    } else if (type == 2) {
                        String id = hashMap.getString((byte) 4);
                        String sqlId = hashMap.getString((byte) 5);
                        if (idExist(hashMap.getString((byte) 6), vipCards2)) {
                            continue;
                        }
                        info.setId(id);
                        info.setMySqlId(hashMap.getString((byte) 5));
                        info.setBuyTime(hashMap.getString((byte) 6));
                        info.setStartTime(hashMap.getString((byte) 8));
                        info.setEndTime(hashMap.getString((byte) 9));
                        index = propItem1(type, id, vipCards);
                        info.setName(vipCards.get(index).getName());
                        info.setFilepath(vipCards.get(index).getFilepath());
                        vipCards2.add(info);
                    } else if (type == 4) {
                        if (!personInfo.isExpression()) {
                            info.setCount(hashMap.getString((byte) 10));
                            personInfo.setExpression(true);
                            vipCards2.add(info);
                        }
                    }
                }
            }
            // Reassigning the list makes sure a newly created list ends up on the person.
            personInfo.setVipCards(vipCards2);
        }
    }

    /**
     * Applies an activation reply to the owned card found by type (key 2), id (key 4) and record
     * id (key 5). Type 1 updates the success flag, expiry and money, and type 2 updates the
     * success flag and time range.
     */
    public void handlerActivatePlayerProp(short cmd, ByteHashMap hashBody) {
        if (hashBody == null || hashBody.isEmpty()) return;
        PersonInformation personInfo = Game.getHomeModel().getPersionModel();
        if (personInfo == null) {
            personInfo = new PersonInformation();
            Game.getHomeModel().setPersionModel(personInfo);
        }

        HomeModel homeModel = Game.getHomeModel();
        if (homeModel == null) {
            homeModel = new HomeModel();
        }

        // The list is the one on the person, so the updates below change that person's cards in
        // place.
        ArrayList<VipCard> vipCards = personInfo.getVipCards();
        if (vipCards == null) {
            vipCards = new ArrayList<VipCard>();
        }

        byte type = hashBody.getByte((byte) 2);
        int id = hashBody.getInt((byte) 4);
        int mysqlId = hashBody.getInt((byte) 5);
        // Numbers are compared as decimal strings. An id of 42 matches a stored id of "42".
        int item = propItem(type, String.valueOf(id), String.valueOf(mysqlId), vipCards);
        if (type == 1) {
            vipCards.get(item).setSuccessFlag(hashBody.getString((byte) 11));
            vipCards.get(item).setExpireTime(hashBody.getString((byte) 7));
            vipCards.get(item).setMoney(hashBody.getString((byte) 12));
            String money = hashBody.getString((byte) 12);
            // The money string from key 12 is parsed as a long. A non-numeric value throws, and
            // onReceive catches the exception before the Handler message is posted.
            long moneyLong = Long.parseLong(money);
            personInfo.setGameMoney(moneyLong);
        } else if (type == 2) {
            vipCards.get(item).setSuccessFlag(hashBody.getString((byte) 11));
            vipCards.get(item).setStartTime(hashBody.getString((byte) 8));
            vipCards.get(item).setEndTime(hashBody.getString((byte) 9));
        }
    }

    /**
     * Returns the index of the first card whose id, record id and type all match, or 0 when none
     * matches or the list is empty.
     */
    private int propItem(int type, String id, String mysqlId, ArrayList<VipCard> vipCards) {
        int num = vipCards.size();
        int item = 0;
        String itemId;
        String sqlId;
        for (int i = 0; i < num; i++) {
            itemId = vipCards.get(i).getId();
            sqlId = vipCards.get(i).getMySqlId();
            if (itemId != null && id.equals(itemId) && mysqlId.equals(sqlId) && type == vipCards.get(i).getPropType()) {
                item = i;
                break;
            }
        }
        // Index 0 is returned both for a match at the first card and for no match at all.
        return item;
    }

    /**
     * Same as propItem but without the record id. Cards with a null id never match, and 0 is
     * returned when nothing matches.
     */
    private int propItem1(int type, String id, ArrayList<VipCard> vipCards) {
        int num = vipCards.size();
        int item = 0;
        String itemId;
        for (int i = 0; i < num; i++) {
            itemId = vipCards.get(i).getId();
            if (itemId != null && id.equals(itemId) && type == vipCards.get(i).getPropType()) {
                item = i;
                break;
            }
        }
        return item;
    }

    /**
     * Despite its parameter name, the string passed in is compared with each card's buy time. An
     * empty list gives false, and cards with no buy time are skipped.
     */
    private static boolean idExist(String id, ArrayList<VipCard> vipCards2) {
        if (vipCards2.size() > 0) {
            int num = vipCards2.size();
            String itemBuyTime;
            for (int i = 0; i < num; i++) {
                itemBuyTime = vipCards2.get(i).getBuyTime();
                if (itemBuyTime != null && itemBuyTime.equals(id)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }

    }

    /**
     * Writes the header and optional body as one array through SocketClient.send. When not
     * connected, it starts a reconnect and returns -101 without sending. A null header returns
     * -102.
     */
    public int sendCommand(byte[] header, byte[] body) {
        int nRetCode = ERR_SEND_COMMAND_BASE - 1;
        // Starting the reconnect here means that any request, including the heartbeat, brings back
        // a lost connection.
        if (!isConnected()) {
            reLogin();
            return nRetCode;
        }

        // Catches a failed encodeHeader, which returns null.
        if (header == null) {
            nRetCode--;
            return nRetCode;
        }

        ByteBuffer buffer = null;
        int totoal = header.length;
        if (body != null)
            totoal += body.length;
        // Header and body are copied into one buffer so they go out in a single send call. The
        // size is header length plus body length, for example 8 + 12 = 20 bytes.
        buffer = ByteBuffer.allocate(totoal);
        buffer.put(header);
        if (body != null) {
            buffer.put(body);
        }

        byte[] data = buffer.array();
        if (m_sockClient != null) {
            int done = m_sockClient.send(data, data.length);
            // Success means the send count equals the full array length. Any partial write is
            // reported as ERR_UNKNOW.
            if (done == data.length) {
                nRetCode = ERR_SUCCESS;
            } else {
                nRetCode = ERR_UNKNOW;
            }
            buffer.clear();
            System.gc();
        }

        return nRetCode;
    }

    /**
     * facebook登陆
     */
    public int facebookLogin() {
        // Connects first, so this call also serves as the reconnect step. Returns
        // Integer.MAX_VALUE - 1 when the connect fails and Integer.MAX_VALUE when no login model
        // exists. Otherwise it sends command 20486, the same command as login(true), and returns
        // the sendCommand result.
        short command = 20486;
        if (!connect(SERVER_IP, SERVER_PORT)) {
            return Integer.MAX_VALUE - 1;
        }

        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (facebookLoginModel == null) {
            return Integer.MAX_VALUE;
        }

        ByteHashMap hashBody = new ByteHashMap();

        int playerId = facebookLoginModel.getPlayerId();
        short facebookNameLen = facebookLoginModel.getFacebookNameLen();
        byte[] fbName = null;
        String facebookName = facebookLoginModel.getFacebookName();
        // In visitor mode the name is blanked and its length set to 0. Key 2 is then left out of
        // the body.
        if (SplashView.s_bisVisitor) {
            facebookName = "";
            facebookNameLen = 0;
        }
        if (facebookName != null && !"".equals(facebookName)) {
            fbName = facebookName.getBytes();
        }
        // Length fields come from the model, not from the byte arrays built here, so the model
        // must keep them in step with its strings.
        short tokenKeyLen = facebookLoginModel.getTokenKeyLen();
        String tokenKey = facebookLoginModel.getTokenKey();
        byte[] token = tokenKey.getBytes();
        short clientTypeLen = facebookLoginModel.getClientTypeLen();
        String clientTypeStr = facebookLoginModel.getClientType();
        byte[] clientType = clientTypeStr.getBytes();
        short clientVersionLen = facebookLoginModel.getClientVersionLen();
        String clientVersionStr = facebookLoginModel.getClientVersion();
        byte[] clientVersion = clientVersionStr.getBytes();
        short regionLen = facebookLoginModel.getRegionLen();
        String regionStr = facebookLoginModel.getRegion();
        byte[] region = regionStr.getBytes();
        short languageLen = facebookLoginModel.getLanguageLen();
        String languageStr = facebookLoginModel.getLanguage();
        byte[] language = languageStr.getBytes();
        short deviceLen = facebookLoginModel.getDeviceLen();
        String deviceStr = facebookLoginModel.getDevice();
        byte[] device = deviceStr.getBytes();
        short softwareVersionLen = facebookLoginModel.getSoftwareVersionLen();
        String softwareVersionStr = facebookLoginModel.getSoftwareVersion();
        byte[] softwareVersion = softwareVersionStr.getBytes();
        hashBody.putInt(Byte.valueOf((byte) 0), playerId);
        hashBody.putShort((byte) 1, facebookNameLen);
        if (fbName != null) {
            hashBody.putString(Byte.valueOf((byte) 2), fbName);
        }
        hashBody.putShort((byte) 3, tokenKeyLen);
        hashBody.putString(Byte.valueOf((byte) 4), token);
        hashBody.putShort((byte) 5, clientTypeLen);
        hashBody.putString(Byte.valueOf((byte) 6), clientType);
        hashBody.putShort((byte) 7, clientVersionLen);
        hashBody.putString(Byte.valueOf((byte) 8), clientVersion);
        hashBody.putShort((byte) 9, regionLen);
        hashBody.putString(Byte.valueOf((byte) 10), region);
        hashBody.putShort((byte) 11, languageLen);
        hashBody.putString(Byte.valueOf((byte) 12), language);
        hashBody.putShort((byte) 13, deviceLen);
        hashBody.putString(Byte.valueOf((byte) 14), device);
        hashBody.putShort((byte) 15, softwareVersionLen);
        hashBody.putString(Byte.valueOf((byte) 16), softwareVersion);

        // Recording 20486 makes a later generic reply go through handleMobileError's default
        // branch.
        m_cmdLast = command;
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);
        CommonTools.DebugLog("SocketService", "facebookLogin");
        return this.sendCommand(header, body);

    }

    /**
     * 登录
     */
    protected int login(boolean bLogin) {
        // Sends login (command 20486, base -300) when bLogin is true, or registration (20481, base
        // -200) otherwise. Returns base minus 1 for a missing model or empty name or password,
        // base minus 2 when connect fails, and base minus 3 when encoding fails.
        LoginModel loginModel = null;
        short command;
        int result;
        if (bLogin) {
            loginModel = Game.getHomeModel().getLoginModel();
            command = 20486;
            result = ERR_LOGIN_COMMAND_BASE;
        } else {
            loginModel = Game.getHomeModel().getRegisteModel();
            command = 20481;
            result = ERR_REGISTE_COMMAND_BASE;
        }

        if (loginModel == null) {
            result--;
            return result;
        }

        String name = loginModel.getName();
        String pwd = loginModel.getPassword();
        if (name == null || name.length() == 0 || pwd == null || pwd.length() == 0) {
            result--;
            return result;
        }

        // Connect runs only after the credentials are validated, so invalid input never opens a
        // socket.
        if (!connect(SERVER_IP, SERVER_PORT)) {
            result = result - 2;
            return result;
        }

        ByteHashMap hashBody = new ByteHashMap();
        hashBody.putShort((byte) 1, (short) name.length());
        hashBody.putString(Byte.valueOf((byte) 2), name.getBytes());
        hashBody.putShort((byte) 3, (short) pwd.length());
        hashBody.putString(Byte.valueOf((byte) 4), pwd.getBytes());

        byte[] body = null;
        try {
            body = CommandBody.encode(command, hashBody);
        } catch (Exception ex) {
        }

        if (body == null) {
            result = result - 3;
            return result;
        }

        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) body.length);

        return this.sendCommand(header, body);
    }

    /**
     * 进入房间，nRoomId为房间Id,nRoomType为房间Type
     */
    public int enterRoom(int nRoomId, byte nRoomType) {
        // Sends the room id in key 1 and the room type in key 2. Returns Integer.MAX_VALUE - 2
        // when the body cannot be encoded.
        short command = 4114;

        ByteHashMap hashBody = new ByteHashMap();
        hashBody.putInt(Byte.valueOf((byte) 1), nRoomId);
        hashBody.putByte((byte) 2, nRoomType);

        byte[] body = null;
        try {
            body = CommandBody.encode(command, hashBody);
        } catch (Exception e) {
        }
        if (body == null) {
            return Integer.MAX_VALUE - 2;
        }

        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) body.length);

        return this.sendCommand(header, body);
    }

    /**
     * 重连入口
     */
    private int reConnectedServer() {
        // Runs on the thread started by reLogin. It keeps calling facebookLogin until connected,
        // sleeping 0, 1, 2, 3 and 4 seconds before the first five tries and 5 seconds before each
        // later one. It gives up after the fifteenth try, about 60 seconds of sleep in all.
        int i = 0;
        int result = 0;
        int time = 0;
        // connect inside facebookLogin restores the connection, so the loop ends after the first
        // try that connects.
        while (!isConnected()) {
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The result of the last try decides the outcome. A connection whose login send did
            // not return 0 is still treated as a failure.
            result = Game.getSocketService().facebookLogin();

            if (time == 0) {
                time = 1000;
                CommonTools.DebugLog(TAG, "=1000=reConnectedServer...time:" + time);
            } else if (time == 1000) {
                time = 2000;
                CommonTools.DebugLog(TAG, "=2000=reConnectedServer...time:" + time);
            } else if (time == 2000) {
                time = 3000;
                CommonTools.DebugLog(TAG, "=3000=reConnectedServer...time:" + time);
            } else if (time == 3000) {
                time = 4000;
                CommonTools.DebugLog(TAG, "=4000=reConnectedServer...time:" + time);
            } else if (time == 4000) {
                time = 5000;
                CommonTools.DebugLog(TAG, "=5000=reConnectedServer...time:" + time);
            } else {
                time = 5000;
                i = i + 1;
                CommonTools.DebugLog(TAG, "=5000=reConnectedServer...index:" + i);
            }
            if (i > 9) {
                result = 1;
                break;
            }
        }
        // On failure the connection is closed and EVENT_RECONNECTED_FAIL is posted. On success
        // EVENT_RECONNECTED_SUCCESS is posted.
        if (result != 0) {
            close();
            CommonTools.DebugLog(TAG, "======reConnectedServer...fail:");
            if (m_handleSocketEvent != null) {
                m_handleSocketEvent.sendEmptyMessage(EVENT_RECONNECTED_FAIL);
            }
        } else {
            CommonTools.DebugLog(TAG, "======reConnectedServer...success:");
            if (m_handleSocketEvent != null) {
                m_handleSocketEvent.sendEmptyMessage(EVENT_RECONNECTED_SUCCESS);
            }
        }
        // Re-enabling the guard lets a later reLogin start a new retry loop.
        isReconnected = true;
        return result;
    }

    /**
     * 重连并登录
     */
    public void reLogin() {
        // Starts a reconnect thread only when none is running. Calls made while a loop is active
        // just log and return.
        CommonTools.DebugLog(TAG, "reLogin==============");
        if (isReconnected) {
            isReconnected = false;
            CommonTools.DebugLog(TAG, "isReconnected==============");
            new Thread() {
                public void run() {
                    reConnectedServer();
                }

                ;
            }.start();

        }

    }

    /**
     * 心跳
     */
    public int heartBeat() {
        // Sends a header with command 4116 and a zero-length body. m_cmdLast is not changed, so
        // generic replies still route by the last real request.
        byte[] header = this.encodeHeader((short) 4116, (short) 0);
        return this.sendCommand(header, null);
    }

    /**
     * 获取房间列表，nRoomType为房间类型
     */
    public int getRoomList(byte nRoomType) {
        // The body is the raw room-type byte rather than a CommandBody encoding. The header length
        // is therefore 1.
        short command = 20483;

        byte[] body = new byte[1];
        body[0] = nRoomType;

        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) body.length);

        return this.sendCommand(header, body);
    }

    /**
     * 登出
     */
    public int logout() {
        // Sends command 4098 with no body. The local login flag is not changed here.
        short command = 4098;

        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) 0);

        return this.sendCommand(header, null);
    }

    /**
     * 获取破产救济
     */
    public int getBankruptHelp() {
        // Sends a header-only request. The reply updates money through handleBankruptHelp.
        short command = 4140;

        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) 0);

        return this.sendCommand(header, null);
    }

    /**
     * 获取破产救济的次数
     */
    public int checkBankruptTimes() {
        // Sends a header-only request. Its reply has no handler here and only reaches the Handler
        // as a raw body.
        short command = 4152;

        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) 0);

        return this.sendCommand(header, null);
    }


    /**
     * 赠送金币
     */
    public int giveMoney(int uid, int count) {

        // The target user id goes in key 1 and the amount in key 2, stored through the generic put
        // rather than putInt.
        short command = 4111;

        ByteHashMap hashBody = new ByteHashMap();
        hashBody.put((byte) 1, uid);
        hashBody.put((byte) 2, count);

        m_cmdLast = command;
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);

        return this.sendCommand(header, body);
    }


    /**
     * 在线奖励
     */
    public int onlineReward() {

        // Sends a header-only request with command 4121.
        short command = 4121;

        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) 0);

        return this.sendCommand(header, null);

    }

    /**
     * 坐下，nSeatNo为座位号,nBuyIn带入筹码数
     */
    public int sitdown(byte nSeatNo, int nBuyIn, byte buyInType) {
        // Sends the seat in key 1, the buy-in amount in key 2 and the buy-in type in key 3. The
        // seat becomes local only when the sit-down broadcast names the local user id.
        short command = 4099;

        ByteHashMap hashBody = new ByteHashMap();
        hashBody.putByte((byte) 1, nSeatNo);
        hashBody.putInt(Byte.valueOf((byte) 2), nBuyIn);
        hashBody.putByte((byte) 3, buyInType);

        m_cmdLast = command;
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);

        return this.sendCommand(header, body);
    }

    /**
     * 站起
     */
    public int standup() {
        // Sends a header-only request. The local seat is cleared when the matching broadcast
        // arrives, not here.
        short command = 4106;

        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) 0);

        return this.sendCommand(header, null);
    }


    /**
     * 押注
     */
    public int chipIn(byte nType, int nValue) {
        // Sends the action type in key 1 and the amount in key 2. The table is updated only when
        // handlePlayerChipIn receives the server's broadcast.
        short command = 4101;

        ByteHashMap hashBody = new ByteHashMap();
        hashBody.putByte((byte) 1, nType);
        hashBody.putInt(Byte.valueOf((byte) 2), nValue);

        m_cmdLast = command;
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);

        return this.sendCommand(header, body);
    }


    /**
     * 聊天
     */
    public int chat(int userid, byte type, byte[] content, byte[] playerName) {
        // Lengths are the byte lengths of the given arrays, cast to short. Message bytes go in key
        // 3 with their length in key 6, and the name goes in key 5 with its length in key 4.
        short msgLen = (short) content.length;
        short nameLen = (short) playerName.length;

        short command = 4102;
        ByteHashMap hashBody = new ByteHashMap();
        hashBody.putInt(Byte.valueOf((byte) 1), userid);
        hashBody.putByte((byte) 2, type);
        hashBody.putShort((byte) 6, msgLen);
        hashBody.putString(Byte.valueOf((byte) 3), content);
        hashBody.putShort((byte) 4, nameLen);
        hashBody.putString(Byte.valueOf((byte) 5), playerName);

        m_cmdLast = command;
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);

        return this.sendCommand(header, body);
    }

    /**
     * 快速开始
     */
    public int fastStart() {
        // Sends a header-only request with command 4125.
        short command = 4125;
        byte[] header = this.encodeHeader(command, (short) 0);

        m_cmdLast = command;
        return this.sendCommand(header, null);

    }

    /**
     * 普通快速开始
     */
    public int normalStart(byte num, byte fastroom, int smallBlind) {
        // Sends the player count in key 1, the fast-room flag in key 2 and the small blind in key
        // 3.
        short command = 4126;
        ByteHashMap hashBody = new ByteHashMap();
        hashBody.putByte((byte) 1, num);
        hashBody.putByte((byte) 2, fastroom);
        hashBody.putInt(Byte.valueOf((byte) 3), smallBlind);

        m_cmdLast = command;
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);
        return this.sendCommand(header, body);
    }

    /**
     * 获取等级
     */
    public int getLevel() {
        // Requests the level table. The reply is appended to the level list by handleGetLevel.
        short command = 20482;

        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) 0);

        return this.sendCommand(header, null);
    }

    /**
     * 购买道具
     */
    public int buyProperty(byte propType, int propid, byte count, int[] playerId) {
        // The player ids array is placed in key 5 as it is. CommandBody decides how it is written.
        short command = 4113;
        ByteHashMap hashBody = new ByteHashMap();
        hashBody.putByte((byte) 1, propType);
        hashBody.putInt(Byte.valueOf((byte) 2), propid);
        hashBody.putByte((byte) 3, count);
        hashBody.put((byte) 5, playerId);

        m_cmdLast = command;
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);
        return this.sendCommand(header, body);

    }

    /**
     * 获取个人道具相关数据
     */
    public int playerPorpData() {
        // Requests the owned props. The reply is merged into the person's cards by
        // handlerPlayerPropData.
        short command = 4166;
        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) 0);
        return this.sendCommand(header, null);
    }

    /**
     * 激活道具
     */
    public int activatePlayerPorp(byte type, int sqlId) {
        // The prop type goes in key 2 as an int and the record id in key 5. The reply is matched
        // back to a card by handlerActivatePlayerProp.
        short command = 4167;
        ByteHashMap hashBody = new ByteHashMap();
        hashBody.putInt(Byte.valueOf((byte) 2), type);
        hashBody.putInt(Byte.valueOf((byte) 5), sqlId);

        m_cmdLast = command;
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);
        return this.sendCommand(header, body);
    }

    /**
     * 使用道具
     */
    public int useProps(int propId, int uid) {

        // Sends the prop id in key 1 and the target user id in key 2.
        short command = 4115;

        ByteHashMap hashBody = new ByteHashMap();
        hashBody.putInt(Byte.valueOf((byte) 1), propId);
        hashBody.putInt(Byte.valueOf((byte) 2), uid);

        m_cmdLast = command;
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);

        return this.sendCommand(header, body);
    }

    /**
     * 添加好友，type为1表示添加,type为2表示删除
     */
    public int addFriend(byte type, int... id) {
        // Type 1 needs at least two ids, written to keys 2 and 3. Type 2 needs one id, written to
        // key 4. Any other type sends only the type byte.
        short command = 4107;
        ByteHashMap hashBody = new ByteHashMap();
        hashBody.putByte((byte) 1, type);
        if (type == 1) {

            hashBody.putInt(Byte.valueOf((byte) 2), id[0]);
            hashBody.putInt(Byte.valueOf((byte) 3), id[1]);
        } else if (type == 2) {

            hashBody.putInt(Byte.valueOf((byte) 4), id[0]);
        }
        m_cmdLast = command;
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);

        return this.sendCommand(header, body);
    }

    /**
     * 删除邮件
     */
    public int deleteMessages(int[] ids) {
        // The whole id array goes in key 1 and is left to CommandBody to encode.
        short command = 4117;
        ByteHashMap hashBody = new ByteHashMap();
        hashBody.put((byte) 1, ids);

        m_cmdLast = command;
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);
        return this.sendCommand(header, body);
    }

    /**
     * Requests the championship list. The reply is parsed by handlerChampionshipList.
     */
    public int client_command_player_get_championship_list() {
        short command = 4134;
        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) 0);
        return this.sendCommand(header, null);
    }

    /**
     * Sends the field id in key 1 and a fixed 0 in key 2.
     */
    public int cmd_client_command_player_championship_apply(short field_id) {
        short command = 4135;
        ByteHashMap hashBody = new ByteHashMap();
        hashBody.putShort((byte) 1, field_id);
        hashBody.putByte((byte) 2, (byte) 0);
        m_cmdLast = command;
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);
        return this.sendCommand(header, body);
    }

    /**
     * Requests the ranking. The reply is parsed by handlerChampionshipRankList.
     */
    public int cmd_client_command_championship_ranking_list() {
        short command = 4136;
        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) 0);
        return this.sendCommand(header, null);
    }

    /**
     * Requests the championship time data. The reply is parsed by handlerChampionshipSystime.
     */
    public int cmd_client_command_championship_time() {
        short command = 4137;
        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) 0);
        return this.sendCommand(header, null);
    }

    /**
     * Sends the stake in key 6. The reply is handled by handlerSlotMachineResult.
     */
    public int cmd_client_command_slot_req(int buyMoney) {
        CommonTools.DebugLog(TAG, "cmd_client_command_slot_req=============");
        short command = 4151;
        m_cmdLast = command;
        ByteHashMap hashBody = new ByteHashMap();
        hashBody.putInt(Byte.valueOf((byte) 6), buyMoney);
        byte[] body = CommandBody.encode(command, hashBody);
        byte[] header = this.encodeHeader(command, (short) body.length);
        return this.sendCommand(header, body);
    }

    /**
     * Sends a header-only request with command 4129.
     */
    public int cmd_client_show_handle_cards() {
        short command = 4129;
        m_cmdLast = command;
        byte[] header = this.encodeHeader(command, (short) 0);
        return this.sendCommand(header, null);
    }

    /**
     * 设置通信事件监听接口
     */
    public void setOnSocketHandler(Handler handle) {
        // Replaces the single receiver of all events. Passing null silences them.
        m_handleSocketEvent = handle;
    }

    /**
     * Builds the message through obtainMessage and sends it to the Handler, which processes it on
     * the Handler's own thread rather than the socket reader's.
     */
    protected void sendOnSocketEvent(int what, int cmd, Object object) {
        if (m_handleSocketEvent != null) {
            Message msg = m_handleSocketEvent.obtainMessage();
            msg.what = what;
            msg.arg1 = cmd;
            msg.obj = object;
            m_handleSocketEvent.sendMessage(msg);
        }
    }

    /**
     * 网络错误或用户中断连接
     */
    protected void sendOnSocketError() {
        // Posts EVENT_NETWORK_ERR with no payload. Receivers learn of reconnect results separately
        // through the reconnect events.
        if (m_handleSocketEvent != null) {
            CommonTools.DebugLog(TAG, "sendOnSocketError==================");
            Message msg = m_handleSocketEvent.obtainMessage();
            msg.what = EVENT_NETWORK_ERR;
            msg.arg1 = 0;
            msg.obj = null;
            m_handleSocketEvent.sendMessage(msg);
        }
    }

    /**
     * SocketService 心跳监听线程
     */
    public void startThread() {
        // Starts the loop only when no heartbeat thread is alive. m_bRunning is set before start
        // so the new loop does not exit at once.
        if (m_thread == null || !m_thread.isAlive()) {
            m_thread = null;
            m_bRunning = true;
            m_thread = new Thread(new SocketRunable(), SocketRunable.class.getSimpleName());
            m_thread.start();
            CommonTools.DebugLog(TAG, "startThread");
        }
    }

    /**
     * Clears the run flag and interrupts the sleep. The interrupted sleep is caught inside the
     * loop, so one more heartbeat can be sent if the user is still logged in before the loop
     * exits.
     */
    protected void stopThread() {
        m_bRunning = false;
        if (m_thread != null) {
            m_thread.interrupt();
            m_thread = null;
        }
    }

    /**
     * Heartbeat loop: it wakes every 10 seconds and sends a heartbeat only while logged in. While
     * logged out it keeps waking and doing nothing until stopThread clears the flag.
     */
    protected class SocketRunable implements Runnable {

        @Override
        public void run() {
            // m_bRunning is volatile, so a change made by stopThread on another thread is seen at
            // the next check.
            while (m_bRunning) {
                try {
                    Thread.sleep(BIT_INTERVAL_SECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (m_bLogin) {
                    CommonTools.DebugLog(TAG, "heartBeat");
                    heartBeat();
                }
            }
        }
    }

}
