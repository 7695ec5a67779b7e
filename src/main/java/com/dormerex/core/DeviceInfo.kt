package com.dormerex.core

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Locale

object DeviceInfo {
    val osRelease: String
        get() = Build.VERSION.RELEASE

    val brand: String
        get() = Build.BRAND

    @SuppressLint("MissingPermission")
    fun getDeviceId(context: Context): String {
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Any exception, such as a SecurityException when the permission is missing, produces
            // "".
            telephonyManager.deviceId
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun buildDeviceInfo(): String {
        val context = AppContext2.getContext()
        val deviceId = getDeviceId(context)
        val brand = brand
        val model = model
        val androidId = getAndroidId(context)
        val simOperator = getSimOperator(context)
        val osVersion = "Android $osRelease"
        val location = getLocation(context)
        val ipAddress = getIpAddress(context)

        // The fields are joined as key:value pairs separated by |, and the values are not escaped.
        // The imei field carries the Android ID, while phone and simSerialNumber are always sent
        // empty.
        return "deviceId:" + deviceId + "|" +
                "brand:" + brand + "|" +
                "model:" + model + "|" +
                "phone:" + "" + "|" +
                "imei:" + androidId + "|" +
                "simOperator:" + simOperator + "|" +
                "simSerialNumber:" + "" + "|" +
                "osVersion:" + osVersion + "|" +
                "location:" + location + "|" +
                "ipAddress:" + ipAddress
    }

    val model: String
        get() = Build.MODEL

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return try {
            // This can return "" when the lookup throws. A null from the resolver is not replaced
            // here.
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getIpAddress(context: Context): String {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val anInterface = networkInterfaces.nextElement()
                val inetAddresses = anInterface.inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress = inetAddresses.nextElement() as InetAddress
                    // This returns the first address that is site-local but not loopback, such as
                    // one in 192.168.x.x or 10.x.x.x. Public addresses are skipped, and "" is
                    // returned when no address matches.
                    if (!inetAddress.isLoopbackAddress && inetAddress.isSiteLocalAddress) {
                        return inetAddress.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @SuppressLint("MissingPermission")
    fun getLocation(context: Context): String {
        return try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

            var latitude = lastLocation?.latitude
            var longitude = lastLocation?.longitude

            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10f, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    latitude = location.latitude
                    longitude = location.longitude
                }

                override fun onProviderEnabled(provider: String) {}
                override fun onProviderDisabled(provider: String) {}
            })

            // The coordinates come from the network provider's last known fix. With no fix, both
            // values are null and the string becomes "null,null".
            latitude.toString() + "," + longitude.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @SuppressLint("MissingPermission")
    fun getSimOperator(context: Context): String {
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.networkOperator
            val simOperatorName = telephonyManager.createForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId()).simOperatorName
            val networkOperatorName = telephonyManager.createForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId()).networkOperatorName

            // The SIM operator name takes priority and the network operator name is the fallback.
            // If both are null or empty, the result is "".
            val carrier = if (!simOperatorName.isNullOrEmpty()) {
                simOperatorName
            } else if (!networkOperatorName.isNullOrEmpty()) {
                networkOperatorName
            } else {
                return ""
            }
            carrier
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun hasTrueSimOperator(context: Context): Boolean {
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.networkOperator
            val simOperatorName = telephonyManager.createForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId()).simOperatorName
            val networkOperatorName = telephonyManager.createForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId()).networkOperatorName

            val carrier = if (!simOperatorName.isNullOrEmpty()) {
                simOperatorName
            } else if (!networkOperatorName.isNullOrEmpty()) {
                networkOperatorName
            } else {
                // Having no carrier name counts as false, the same as a name without the match.
                return false
            }

            // The check is a case-insensitive substring match, so any carrier name containing
            // "true" anywhere counts.
            val cleaned = carrier.trim().lowercase(Locale.getDefault())
            if (cleaned.contains("true")) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}

/** The default `device_info` of ApiService's bridge: DeviceInfo's string, under the name the bridge uses. */
object DeviceInfoProvider {
    fun getDeviceInfo(): String = DeviceInfo.buildDeviceInfo()
}
