/*
 * Wraps one ShoppingCar database record with two UI flags: a checked state given at construction
 * and a show state that starts false. The setters replace each value as given, and no field is
 * checked.
 */
package com.telrifen.youxuan.bean;

import com.telrifen.youxuan.db.ShoppingCar;

public class ShoppingCarBean {

	private ShoppingCar shoppingCar;

	private boolean isChecked;

	private boolean isShow = false;

	public ShoppingCarBean(ShoppingCar car, boolean isChecked) {
		this.shoppingCar = car;
		this.isChecked = isChecked;
	}

	public ShoppingCar getShoppingCar() {
		return shoppingCar;
	}

	public void setShoppingCar(ShoppingCar shoppingCar) {
		this.shoppingCar = shoppingCar;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

}
