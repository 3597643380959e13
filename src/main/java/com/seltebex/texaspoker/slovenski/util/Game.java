/*
 * Holds one eagerly created shared instance that owns a HomeModel and a SocketService and exposes
 * both through static getters; setSocketService swaps the shared service for all later callers.
 */
package com.seltebex.texaspoker.slovenski.util;

import com.seltebex.texaspoker.slovenski.communication.SocketService;
import com.seltebex.texaspoker.slovenski.model.HomeModel;

public class Game {

	private static Game m_gameInstace = new Game();

	private HomeModel m_homeModel = null;
    private SocketService m_socketService = null;

	/**
	 * Public, so extra instances can be built, but the static getters only ever read the shared
	 * one.
	 */
	public Game(){
		m_homeModel = new HomeModel();
		m_socketService = new SocketService();
	}

	public static Game getInstance() {
		return m_gameInstace;
    }

	public static HomeModel getHomeModel() {
		return m_gameInstace == null ? null : m_gameInstace.m_homeModel;
    }

	public static SocketService getSocketService() {
		return m_gameInstace == null ? null : m_gameInstace.m_socketService;
	}

	public static void setSocketService(SocketService value) {
		m_gameInstace.m_socketService = value;
	}

}
