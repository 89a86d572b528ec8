package com.melmerio.sign;

interface IStartSignListenner {
}
