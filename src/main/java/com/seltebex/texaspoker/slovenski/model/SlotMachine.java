/*
 * Holds the outcome of one slot machine play: a type byte, three data bytes, a money amount and
 * four pot amounts, each with a plain getter and setter. The byte constants have the same type as
 * slot_type and the slot_data fields. No constructor is declared, so every field starts at zero.
 */
package com.seltebex.texaspoker.slovenski.model;

public class SlotMachine {
    public final static byte SLOT_MACHINE_TYPE_RED7 = 1;
    public final static byte SLOT_MACHINE_TYPE_BAR = 2;
    public final static byte SLOT_MACHINE_TYPE_APPLE = 3;
    public final static byte SLOT_MACHINE_TYPE_BELL = 4;
    public final static byte SLOT_MACHINE_TYPE_GRAPE = 5;
    public final static byte SLOT_MACHINE_TYPE_ORANGE = 6;
    public final static byte SLOT_MACHINE_TYPE_LEECHEE = 7;
    public final static byte SLOT_MACHINE_TYPE_2LEECHEE = 8;
    public final static byte SLOT_MACHINE_TYPE_1LEECHEE = 9;

    /**
     * NULL takes 10, one past the nine single-symbol values 1 to 9.
     */
    public final static byte SLOT_MACHINE_TYPE_NULL = 10;
    
    
    /**
     * This group reuses the numbers 1 to 7 from the group above, so SLOT_MACHINE_TYPE_3RED7 equals
     * SLOT_MACHINE_TYPE_RED7, and so on down the list; a stored byte cannot tell the two groups
     * apart by value alone.
     */
    public final static byte SLOT_MACHINE_TYPE_3RED7 = 1;
    public final static byte SLOT_MACHINE_TYPE_3BAR = 2;
    public final static byte SLOT_MACHINE_TYPE_3APPLE = 3;
    public final static byte SLOT_MACHINE_TYPE_3BELL = 4;
    public final static byte SLOT_MACHINE_TYPE_3GRAPE = 5;
    public final static byte SLOT_MACHINE_TYPE_3ORANGE = 6;
    public final static byte SLOT_MACHINE_TYPE_3LEECHEE = 7;
 
	/**
	 * A fresh object holds 0 here and in the three data bytes. That value matches none of the
	 * constants, which run from 1 to 10.
	 */
	private byte slot_type;
	private byte slot_data0;
	private byte slot_data1;
	private byte slot_data2;
	private int slot_money;
	private int slot_pot0;

	private int slot_pot1;

	private int slot_pot2;

	private int slot_pot3;

	public byte getSlot_type() {
		return slot_type;
	}

	public void setSlot_type(byte slot_type) {
		this.slot_type = slot_type;
	}

	public byte getSlot_data0() {
		return slot_data0;
	}

	public void setSlot_data0(byte slot_data0) {
		this.slot_data0 = slot_data0;
	}

	public byte getSlot_data1() {
		return slot_data1;
	}

	public void setSlot_data1(byte slot_data1) {
		this.slot_data1 = slot_data1;
	}

	public byte getSlot_data2() {
		return slot_data2;
	}

	public void setSlot_data2(byte slot_data2) {
		this.slot_data2 = slot_data2;
	}

	public int getSlot_money() {
		return slot_money;
	}

	public void setSlot_money(int slot_money) {
		this.slot_money = slot_money;
	}

	public int getSlot_pot0() {
		return slot_pot0;
	}

	public void setSlot_pot0(int slot_pot0) {
		this.slot_pot0 = slot_pot0;
	}

	public int getSlot_pot1() {
		return slot_pot1;
	}

	public void setSlot_pot1(int slot_pot1) {
		this.slot_pot1 = slot_pot1;
	}

	public int getSlot_pot2() {
		return slot_pot2;
	}

	public void setSlot_pot2(int slot_pot2) {
		this.slot_pot2 = slot_pot2;
	}

	public int getSlot_pot3() {
		return slot_pot3;
	}

	public void setSlot_pot3(int slot_pot3) {
		this.slot_pot3 = slot_pot3;
	}
}
