package com.xg.appupdate;

import androidx.core.content.FileProvider;

//声明MyFileProvider 实现FileProvider
public class MyFileProvider extends FileProvider {
}
