/*
 * Turns accelerometer readings into a screen rotation angle in degrees and passes it to a
 * registered OnRotationListener. start(activity) registers the sensor listener and stores the
 * activity, whose content resolver onSensorChanged uses to read the system auto-rotate setting.
 * stop() unregisters and clears that activity. Events are forwarded only while the system setting
 * is on and rotation is enabled.
 */
package com.lorvivik.mwzs.utils.video;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;

/**
 * 屏幕旋转监听工具类
 */
public class AutoRotateManager {
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private OrientationListener listener;
    private Activity activity;
    private boolean rotationEnabled = true;
    private boolean systemAutoRotate = true;

    private OnRotationListener rotationListener;

    public interface OnRotationListener{
        void onRotate(int currentAngle);
    }
    public AutoRotateManager(Context context){
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new OrientationListener();
    }
    private static AutoRotateManager instance;
    /**
     * The first call creates the instance with its context; later calls return that same instance
     * whatever context they pass.
     */
    public static AutoRotateManager getInstance(Context context){
        if(instance == null){
            instance = new AutoRotateManager(context);
        }
        return instance;
    }
    public void stop(){
        sensorManager.unregisterListener(listener);
        activity = null;
    }
    public void start(Activity activity){
        this.activity = activity;
        sensorManager.registerListener(listener,accelerometer,SensorManager.SENSOR_DELAY_NORMAL);
    }
    private static int lastRotation = -1;
    public static float tiltAngle = 0;

    private static int axisZIndex = 2;
    private static int axisXIndex = 0;
    private static int axisYIndex = 1;

    class OrientationListener implements SensorEventListener{

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {

            //获取三个方向值
            float[] value = event.values;
            int  g = lastRotation;
            float x = -value[axisXIndex];
            // Holds the raw X-axis reading in the device's sensor units, not an angle.
            tiltAngle = -x;
            float y = -value[axisYIndex];
            float z = -value[axisZIndex];
            // Computes an angle only when the horizontal component is at least half the Z
            // component, so with the device lying nearly flat g keeps lastRotation. Upright in
            // portrait, with x=0, y=-9.8 and z=0: atan2(9.8, 0) is 90°, so g = 90-90 = 0. 57.29578
            // converts radians to degrees.
            if(4*(x*x + y*y) >= z*z){
                // 由x、y分量计算旋转角度，并规整到[0, 360)
                g = 90 - Math.round((float) (Math.atan2(-y, x) * 57.29578F));
                while(g >= 360){
                    g = g - 360;
                }
                while (g < 0){
                    g = g + 360;
                }
            }
            // The order matters: a system setting of 0 drops the event. A missing setting only
            // prints the exception and continues. rotationEnabled is then checked before the
            // listener receives g.
            if(systemAutoRotate){
                try {
                    int status = Settings.System.getInt(activity.getContentResolver(),Settings.System.ACCELEROMETER_ROTATION);//判断系统是否相应屏幕旋转，0为不响应，1为响应
                    if(status == 0){
                        return;
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                if(!rotationEnabled){
                    return;
                }
                rotationListener.onRotate(g);
            }
        }
    }

    public void setRotationListener(OnRotationListener rotationListener) {
        this.rotationListener = rotationListener;
    }
}
