package com.braveren.forum.util;

public final class ReservedHolder {

}
