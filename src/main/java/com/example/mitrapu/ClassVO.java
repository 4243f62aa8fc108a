/*
 * Plain holder for one list row's three strings; each getter returns what its setter last stored,
 * and a field never set reads as null.
 */
package com.example.mitrapu;

/**
 * One list row: a name with its e-mail (or address) and phone text.
 */
public class ClassVO {
	String name, email, phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
