/*
 * Serializable record of a room, whose equality is decided by its name alone.
 */
package com.android.looedu.homework_chat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Room implements Serializable {

    public Room() {
    }

	public Room(String name) {
		this.name = name;
	}

    public String name;
	/**
	 * Starts as an empty list, not null, so members can be added immediately.
	 */
	public List<String> friendList = new ArrayList<String>();
    public String roomid;
    public String roomNickName;


    /**
     * Two rooms with the same name are equal whatever their other fields. The name must be
     * non-null on the receiving room.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Room) {
            Room t = (Room) o;
            return name.equals(t.name);
        } else {
            return super.equals(o);
        }
    }
}
