/*
 * Holds the application-wide viewer preferences as one shared object and reports which of them
 * changed. init creates that object, and current() returns it under the read lock of
 * SettingsManager.lock. onSettingsChanged swaps in a new object, and applySettingsChanges builds a
 * Diff of old against new and hands both objects and the Diff to the listener held by
 * SettingsManager.listeners. setDefaultSettings seeds a BookSettings from the per-book rendering
 * fields, and Diff records changes to nine selected fields as bits of one int mask.
 */
package com.galrino.softn.settings;

import android.graphics.Color;

import com.galrino.softn.core.curl.PageAnimationType;
import com.galrino.softn.settings.books.BookSettings;
import com.galrino.softn.settings.listeners.AppSettingsChangeListener;
import com.galrino.softn.settings.types.CacheLocation;
import com.galrino.softn.settings.types.DocumentViewMode;
import com.galrino.softn.settings.types.PageAlign;
import com.galrino.softn.settings.types.RotationType;
import com.galrino.softn.settings.types.ToastPosition;

public class AppSettings {
	/**
	 * Null until init runs. onSettingsChanged replaces the object rather than rewriting its
	 * fields, so a reference taken earlier keeps the old values.
	 */
	private static AppSettings current;
	
	private boolean brightnessInNightModeOnly = false;
	private int brightness = 100;
	
	private boolean keepScreenOn = true;
	private RotationType rotation = RotationType.AUTOMATIC;
	
	private boolean fullScreen = false;
	private boolean showTitle = true;
	private boolean pageInTitle = true;
	
	private ToastPosition pageNumberToastPosition = ToastPosition.LeftTop;
	private ToastPosition zoomToastPosition = ToastPosition.LeftBottom;
	
	private boolean showAnimIcon = false;
	private int scrollHeight = 50;
	private boolean animateScrolling = true;
	
	/**
	 * Color.TRANSPARENT is zero, so with this default a link highlight draws nothing visible.
	 */
	private int linkHighlightColor = Color.TRANSPARENT;
	/**
	 * Color.parseColor reads #AARRGGBB strings, so the first two hex digits of each colour are the
	 * alpha byte and both search colours are partly transparent.
	 */
	private int searchHighlightColor = Color.parseColor("#D2EEE8AA");
	private int currentSearchHighlightColor = Color.parseColor("#B4FFFF00");
	
	private boolean storeGotoHistory = true;
	private boolean storeLinkGotoHistory = true;
	private boolean storeOutlineGotoHistory = true;
	private boolean storeSearchGotoHistory = false;
	
	private int pagesInMemory = 6;
	private int decodingThreads = 1;
	private int decodingThreadPriority = 5;
	private boolean decodingOnScroll = true;
	private int bitmapSize = 9;
	private int pdfStorageSize = 512;
	
	private boolean nightMode = false;
	private boolean positiveImagesInNightMode = false;
	private int contrast = 100;
	private int gamma = 100;
	private int exposure = 100;
	private boolean autoLevels = false;
	private boolean splitPages = false;
	private boolean splitRTL = false;
	private boolean cropPages = false;
	
	private DocumentViewMode viewMode = DocumentViewMode.SINGLE_PAGE;
	private PageAlign pageAlign = PageAlign.HEIGHT;
	private PageAnimationType animationType = PageAnimationType.SLIDER;
	
	private boolean useCustomDpi = false;
	private int xDpi = 120;
	private int yDpi = 120;
	private boolean slowCMYK = false;

	private CacheLocation cacheLocation = CacheLocation.System;
	
	/**
	 * Private: instances come only from init and onSettingsChanged, and each starts with the field
	 * initialiser values above.
	 */
	private AppSettings() { }
	
	public boolean isBrightnessInNightModeOnly()	{ return brightnessInNightModeOnly;		}
	public boolean isKeepScreenOn()					{ return keepScreenOn; 					}	
	public boolean isFullScreen()					{ return fullScreen;					}
	public boolean isShowTitle()					{ return showTitle;						}
	public boolean isPageInTitle()					{ return pageInTitle;					}
	public boolean isShowAnimIcon()					{ return showAnimIcon;					}
	public boolean isAnimateScrolling()				{ return animateScrolling;				}
	public boolean isStoreGotoHistory()				{ return storeGotoHistory; 				}
	public boolean isStoreLinkGotoHistory()			{ return storeLinkGotoHistory; 			}
	public boolean isStoreOutlineGotoHistory()		{ return storeOutlineGotoHistory;		}
	public boolean isStoreSearchGotoHistory()		{ return storeSearchGotoHistory;		}
	public boolean isDecodingOnScroll()				{ return decodingOnScroll;				}
	public boolean isNightMode()					{ return nightMode;						}
	public boolean isPositiveImagesInNightMode()	{ return positiveImagesInNightMode;		}
	public boolean isAutoLevels()					{ return autoLevels;					}
	public boolean isSplitPages()					{ return splitPages;					}
	public boolean isSplitRTL()						{ return splitRTL;						}
	public boolean isCropPages()					{ return cropPages;						}
	public boolean isSlowCMYK()						{ return slowCMYK;						}

	public int getBrightness()						{ return brightness; 					}
	public RotationType getRotation()				{ return rotation; 						}
	public ToastPosition getPageNumberToastPosition(){return pageNumberToastPosition;		}
	public ToastPosition getZoomToastPosition()		{ return zoomToastPosition;				}
	public int getScrollHeight()					{ return scrollHeight;					}
	public int getLinkHighlightColor()				{ return linkHighlightColor;			}
	public int getSearchHighlightColor()			{ return searchHighlightColor;			}
	public int getCurrentSearchHighlightColor()		{ return currentSearchHighlightColor;	}
	public int getPagesInMemory()					{ return pagesInMemory; 				}
	public int getDecodingThreads()					{ return decodingThreads; 				}
	public int getDecodingThreadPriority()			{ return decodingThreadPriority;		}
	public int getBitmapSize()						{ return bitmapSize; 					}
	public int getPdfStorageSize()					{ return pdfStorageSize; 				}
	public int getContrast()						{ return contrast; 						}
	public int getGamma()							{ return gamma; 						}
	public int getExposure()						{ return exposure; 						}
	public DocumentViewMode getViewMode()			{ return viewMode; 						}
	public PageAlign getPageAlign()					{ return pageAlign; 					}
	public PageAnimationType getAnimationType()		{ return animationType; 				}
	public CacheLocation getCacheLocation()         { return cacheLocation;                 }

	/**
	 * Example: with useCustomDpi false and a screenDpi of 320 the result is 320; with it true the
	 * result is xDpi as a float, 120 by default, whatever the screen reports.
	 */
	public float getXDpi(float screenDpi)			{ return useCustomDpi ? (float)xDpi : screenDpi;}
	public float getYDpi(float screenDpi)           { return useCustomDpi ? (float)yDpi : screenDpi;}

	/**
	 * The chained assignment gives the current match and the other matches the same colour, so
	 * afterwards they can't be told apart by colour. Diff compares neither field, so this change
	 * is not reported to the listener.
	 */
	public void setHighLightColor(int color) {
		currentSearchHighlightColor = searchHighlightColor = color;
	}

	/**
	 * Must run before setDefaultSettings, which reads the static field directly and throws
	 * NullPointerException while it is null; current() returns null until then.
	 */
	public static void init() {
		current = new AppSettings();
	}
	
	public static AppSettings current() {
		// The lock guards only the read of the reference; callers then use the returned object
		// without it. The finally block releases the lock even though the try returns.
		SettingsManager.lock.readLock().lock();
		try {
			return current;
		} finally {
			SettingsManager.lock.readLock().unlock();
		}
	}
	
	/**
	 * Copies the twelve per-book rendering fields (night mode, image adjustments, split and crop
	 * flags, view mode, alignment and animation) into a BookSettings so it starts from the
	 * application-wide values.
	 */
	static void setDefaultSettings(BookSettings bs) {
		bs.nightMode = current.nightMode;
		bs.positiveImagesInNightMode = current.positiveImagesInNightMode;
		bs.contrast = current.contrast;
		bs.gamma = current.gamma;
		bs.exposure = current.exposure;
		bs.autoLevels = current.autoLevels;
		bs.splitPages = current.splitPages;
		bs.splitRTL = current.splitRTL;
		bs.cropPages = current.cropPages;
		bs.viewMode = current.viewMode;
		bs.pageAlign = current.pageAlign;
		bs.animationType = current.animationType;
	}
	
	/**
	 * The old reference has to be saved before the assignment; otherwise the Diff would compare
	 * the new object with itself. After init the old object is non-null, so the Diff is not marked
	 * first time.
	 */
	static Diff onSettingsChanged() {
		AppSettings oldSettings = current;
		current = new AppSettings();
		return applySettingsChanges(oldSettings, current);
	}
	
	static Diff applySettingsChanges(AppSettings oldSettings, AppSettings newSettings) {
		// The Diff is built before the listener runs so that the listener receives it. The
		// listener is cast to AppSettingsChangeListener, so any other type throws
		// ClassCastException and no Diff is returned.
		Diff diff = new Diff(oldSettings, newSettings);
		((AppSettingsChangeListener)SettingsManager.listeners.getListener()).onAppSettingsChanged(oldSettings, newSettings, diff);
		return diff;
	}

	public static class Diff {
		private final static int D_Rotation =				0x00000002;
		private final static int D_FullScreen =				0x00000004;
		private final static int D_ShowTitle =				0x00000008;
		private final static int D_PageInTitle =			0x00000010;
		private final static int D_ScrollHeight =			0x00000040;
		private final static int D_PagesInMemory =			0x00000080;
		private final static int D_Brightness = 			0x00000100;
		private final static int D_BrightnessInNightMode =	0x00000200;
		private final static int D_KeepScreenOn =           0x00000400;
		
		/**
		 * True only when the Diff was built with a null oldSettings.
		 */
		private final boolean firstTime; 
		private int mask;

		public Diff(AppSettings oldSettings, AppSettings newSettings) {
			firstTime = oldSettings == null;
			// With no previous settings, -1 sets every bit, so every isXxxChanged method returns
			// true.
			if (firstTime)
				mask = -1;
			else if( newSettings != null ) {
				// Only nine fields are compared; changes to any other field, such as night mode or
				// the highlight colours, leave the mask untouched. Example: a new rotation and a
				// new brightness give mask 0x102, so isRotationChanged and isBrightnessChanged
				// return true and the rest false. A null newSettings with a non-null old one skips
				// this block and leaves the mask at 0.
				if (oldSettings.rotation != newSettings.rotation)									mask |= D_Rotation;
				if (oldSettings.fullScreen != newSettings.fullScreen)								mask |= D_FullScreen;
				if (oldSettings.showTitle != newSettings.showTitle)									mask |= D_ShowTitle;
				if (oldSettings.pageInTitle != newSettings.pageInTitle)								mask |= D_PageInTitle;

				if (oldSettings.scrollHeight != newSettings.scrollHeight)							mask |= D_ScrollHeight;
				if (oldSettings.pagesInMemory != newSettings.pagesInMemory)							mask |= D_PagesInMemory;
				if (oldSettings.brightness != newSettings.brightness)								mask |= D_Brightness;
				if (oldSettings.brightnessInNightModeOnly != newSettings.brightnessInNightModeOnly)	mask |= D_BrightnessInNightMode;
				if (oldSettings.keepScreenOn != newSettings.keepScreenOn)                             mask |= D_KeepScreenOn;
			}
		}
		
		public boolean isFirstTime() 				{ return firstTime; }
		public boolean isRotationChanged() 			{ return (mask & D_Rotation) != 0; }
		public boolean isFullScreenChanged() 		{ return (mask & D_FullScreen) != 0; }
		public boolean isShowTitleChanged() 		{ return (mask & D_ShowTitle) != 0; }
		public boolean isPageInTitleChanged() 		{ return (mask & D_PageInTitle) != 0; }

		public boolean isScrollHeightChanged() 		{ return (mask & D_ScrollHeight) != 0; }
		public boolean isPagesInMemoryChanged() 	{ return (mask & D_PagesInMemory) != 0; }
		public boolean isBrightnessChanged() 		{ return (mask & D_Brightness) != 0; }
		public boolean isBrightnessInNightModeChanged(){ return (mask & D_BrightnessInNightMode) != 0; }
		public boolean isKeepScreenOnChanged() { return (mask & D_KeepScreenOn) != 0; }
	}
}
