/*
 * Initializes the share SDK and a global image loader when the app starts, and keeps a small
 * key-value settings store in one private properties file. Every write first reads the whole file
 * through get(), merges or removes keys, then rewrites the file through setProps, so keys not
 * touched by a write survive it. Login state sits on top of this store: saveLoginInfo writes user
 * fields under "user.*" keys, isLogin and getLoginInfo read them back, and logout drops only the
 * login flag and the password. The property-named methods at the end only forward to set, get and
 * remove.
 */
package com.beldatec.europe.app;

import android.app.Application;

import cn.sharesdk.framework.ShareSDK;

import com.beldatec.europe.entity.User;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppContext extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ShareSDK.initSDK(this);
		File cacheDir = StorageUtils.getCacheDirectory(this);
		// Loader threads run 2 below normal priority, the newest request is served first (LIFO),
		// and disc files are named by an MD5 hash. The size limit is 50 * 1024 * 1024 = 52,428,800
		// bytes, with at most 100 files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCache(new UnlimitedDiscCache(cacheDir)).discCacheSize(50 * 1024 * 1024).discCacheFileCount(100)
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 设置保存配置信息
	 * 
	 * @param ps
	 */
	public void set(Properties ps) {
		// Merging into the current contents keeps existing keys, and keys in ps overwrite keys of
		// the same name.
		Properties props = get();
		props.putAll(ps);
		setProps(props);
	}

	private void setProps(Properties p) {
		FileOutputStream fos = null;
		try {
			// The file lives in the app-private directory "app-config" and is itself named
			// "app-config"; get() builds the same path.
			File dirConf = this.getDir(AppConfig.APP_CONFIG, MODE_PRIVATE);
			File conf = new File(dirConf, AppConfig.APP_CONFIG);
			fos = new FileOutputStream(conf);
			// store rewrites the whole file from p, so the caller must pass the full set of keys,
			// not just the changed ones.
			p.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Any failure to close is swallowed, so a failed write shows only as a printed
				// stack trace.
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 得到设置的信息
	 * 
	 * @return
	 */
	public Properties get() {
		FileInputStream fis = null;
		Properties props = new Properties();
		// Any read failure, including a file that does not exist yet, is swallowed and leaves
		// props empty, so callers get an empty Properties, never null.
		try {
			File dirConf = this.getDir(AppConfig.APP_CONFIG, MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath() + File.separator + AppConfig.APP_CONFIG);
			props.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return props;
	}

	public String get(String key) {
		Properties props = get();
		// Returns null when the key is absent or the file could not be read.
		return (props != null) ? props.getProperty(key) : null;
	}

	public void remove(String... key) {
		Properties props = get();
		// Keys that are not present are ignored, and the file is rewritten even when nothing was
		// removed.
		for (String k : key)
			props.remove(k);
		setProps(props);
	}

	/**
	 * 
	 * 方法功能:保存用户的id,昵称,头像
	 * 
	 */
	public void saveLoginInfo(final User user) {
		try {
			// The anonymous subclass fills its values in an instance initializer. Properties
			// rejects null values, so a null name, id or password throws here, is caught, and
			// nothing is saved. A null avatar is stored as "".
			Properties ps = new Properties() {
				{
					setProperty("user.name", user.getUsername());
					setProperty("user.id", user.getId());
					setProperty("user.image", user.getAvatar() == null ? "" : user.getAvatar());
					setProperty("user.pwd", user.getPassword());
					setProperty("user.isLogin", "true");
				}
			};
			setProperties(ps);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 方法功能:得到用户的登陆信息
	 * 
	 */
	public User getLoginInfo() {
		User lu = new User();
		try {
			// Each getProperty call rereads the file, and missing keys leave the matching User
			// field null.
			lu.setUsername(getProperty("user.name"));
			lu.setId(getProperty("user.id"));
			lu.setAvatar(getProperty("user.image"));
			lu.setPassword(getProperty("user.pwd"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lu;
	}

	/**
	 * 
	 * 方法功能:是否登陆
	 * 
	 */
	public boolean isLogin() {
		// True only when "user.isLogin" is stored and parses as "true", ignoring case; a missing
		// key gives false.
		return getProperty("user.isLogin") == null ? false : Boolean.parseBoolean(getProperty("user.isLogin"));
	}

	/**
	 * 
	 * 方法功能:退出登陆
	 * 
	 */
	public void logout() {
		// Name, id and avatar stay stored after logout, so getLoginInfo still returns them while
		// isLogin becomes false.
		removeProperty("user.isLogin", "user.pwd");
	}

	public void setProperties(Properties ps) {
		set(ps);
	}

	public Properties getProperties() {
		return get();
	}

	public String getProperty(String key) {
		return get(key);
	}

	public void removeProperty(String... key) {
		remove(key);
	}
}
