/*
 * Parcelable creator that rebuilds a CLevel through its Parcel constructor and allocates CLevel
 * arrays of a given size.
 */
package com.melleria.memory.logo;

import android.os.Parcel;
import android.os.Parcelable;

class LevelCreator implements Parcelable.Creator<CLevel>
{
	public CLevel createFromParcel(Parcel in)
    {
		return new CLevel(in);
    }
 
    public CLevel[] newArray(int size)
    {
		return new CLevel[size];
    }
}
