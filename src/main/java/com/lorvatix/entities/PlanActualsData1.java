/*
 * Wraps one state string and returns it from toString so the object displays as that text; null if
 * built without arguments.
 */
package com.lorvatix.entities;

public class PlanActualsData1 {
	
	public String _state1;
	
	public PlanActualsData1(){
		
	}
	
	public PlanActualsData1(String _state1) {
		super();
		this._state1 = _state1;
	}
	
	@Override
	public String toString()
	{
	    return this._state1;
	}

}
