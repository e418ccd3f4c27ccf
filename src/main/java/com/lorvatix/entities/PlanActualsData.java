/*
 * Holds a state label plus plan, actual and achievement ints for three metric groups, all
 * defaulting to zero.
 */
package com.lorvatix.entities;

public class PlanActualsData {

	public String _state;

	public int del_plan;
	public int del_act;
	public int del_ach;
	
	public int col_plan;
	public int col_act;
	public int col_ach;
	
	public int bl_plan;
	public int bl_act;
	public int bl_ach;
	
	public PlanActualsData(String state)
	{
	   this._state = state;
	}
	
	public PlanActualsData() {
      
    }

    /**
     * Returns only the state string, so anything rendering this object as text, such as an
     * ArrayAdapter, shows the state; null after the no-argument constructor.
     */
    @Override
	public String toString()
	{
	    return this._state;
	}
	
}
