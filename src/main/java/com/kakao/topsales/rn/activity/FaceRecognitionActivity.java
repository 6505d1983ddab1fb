/*
 * Opens the shared "JalraRen" component at the "FacialRecogntion" route, with an int
 * "buildingId" and a long "customerId" supplied by the caller.
 */
package com.kakao.topsales.rn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kakao.topsales.rn.TopReactActivity;

import javax.annotation.Nullable;

public class FaceRecognitionActivity extends TopReactActivity {

    /**
     * Takes an Activity rather than a Context, so no task flags are needed and the screen joins
     * the caller's task.
     */
    public static void launch(Activity activity,int buildingId,long customerId){
        Intent intent=new Intent(activity,FaceRecognitionActivity.class);
        intent.putExtra("buildingId",buildingId);
        intent.putExtra("customerId",customerId);
        activity.startActivity(intent);
    }

    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        Bundle bundle=getIntent().getExtras();
        if(bundle==null){
            bundle=new Bundle();
        }
        // Added after the extras are read, so both ids and the route reach the React side
        // together.
        bundle.putString("initialRouteName", "FacialRecogntion");
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    protected String getMainComponentName() {
        return "JalraRen";
    }

    @Override
    protected boolean isRoutedPage() {
        return true;
    }

}
