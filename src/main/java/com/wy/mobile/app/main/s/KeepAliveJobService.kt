/*
 * Schedules a job that checks whether the app has a running task and, if it has none, launches
 * ActSpl in a new task. start, called from onStartCommand, builds and schedules the job. Each
 * onStartJob passes its parameters to the handler, which schedules the same job again, finishes
 * the current run and then does the check. The companion holds the live instance, so
 * isJobServiceAlive reports whether the service currently exists.
 */
package com.wy.mobile.app.main.s

import android.app.ActivityManager
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.app.login.activity.ActSpl
import java.util.concurrent.TimeUnit

class KeepAliveJobService : JobService() {
    val TAG: String = this.javaClass.simpleName

    private val mJobWakeUpId = 1
    private var mJobInfoBuilder: JobInfo.Builder? = null
    private var mJobScheduler: JobScheduler? = null
    /**
     * Runs on the looper the handler was bound to when the service was constructed; returning true
     * marks the message as handled.
     */
    private val handler = Handler {
        val run = isRun()
        LogUtils.d(TAG, "onStartJob process: " + run)
        val jobParameters = it.obj as JobParameters
        // mJobScheduler is set only by start, so a job run in an instance where start was not
        // called skips the reschedule.
        if (mJobScheduler != null) {
            val jobInfo = mJobInfoBuilder!!.build()
            mJobScheduler!!.schedule(jobInfo)
        }
        // From Android 7.0 on, jobFinished asks for the job to be rescheduled; on older versions
        // the job was built as periodic and is not rescheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            jobFinished(jobParameters, true)
        } else {
            jobFinished(jobParameters, false)
        }
        if (!run) {
            val intent = Intent(applicationContext, ActSpl::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(intent)
        }
        true
    }

    override fun onCreate() {
        super.onCreate()
        // Sets the static reference read by isJobServiceAlive; onDestroy clears it.
        mKeepAliveService = this
    }

    override fun onDestroy() {
        mKeepAliveService = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.e(TAG, "onStartCommand: ...")
        start()
        return START_STICKY
    }

    override fun onStartJob(params: JobParameters): Boolean {
        LogUtils.e(TAG, "onStartJob: ...")
        val message = Message.obtain()
        message.obj = params
        handler.sendMessage(message)
        // Returns true because work is posted to the handler, which calls jobFinished
        // with these params.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        LogUtils.e(TAG, "onStopJob: ...")
        return false
    }

    fun isRun(): Boolean {
        var isAppRunning = false
        val am: ActivityManager =
            applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans up to 100 tasks and stops at the first whose top or base activity belongs to the
        // com.wy.mobile package.
        val list: List<ActivityManager.RunningTaskInfo> = am.getRunningTasks(100)
        for (info in list) {
            if (info.topActivity?.getPackageName().equals("com.wy.mobile") || info.baseActivity?.getPackageName()
                    .equals("com.wy.mobile")
            ) {

                isAppRunning = true
                Log.i(
                    "ActivityService isRun()",
                    info.topActivity?.getPackageName() + " info.baseActivity.getPackageName()=" + info.baseActivity?.getPackageName()
                )
                break
            }
        }
        Log.i("ActivityService isRun()", "com.wy.mobile 程序  ...isAppRunning......$isAppRunning")
        return isAppRunning
    }

    fun start() {
        mJobScheduler = IMUIManager.getInstance().app.getSystemService(
            JOB_SCHEDULER_SERVICE
        ) as JobScheduler

        // The job id is always mJobWakeUpId (1), so each schedule call replaces the earlier job
        // that has this id.
        mJobInfoBuilder = JobInfo
            .Builder(mJobWakeUpId, ComponentName(IMUIManager.getInstance().app.packageName, KeepAliveJobService::class.java.name))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setRequiresCharging(true)  // 当插入充电器，执行该任务
        // On 7.0 and later the job runs once, with a latency and a deadline of one second. Older
        // versions get a periodic job with a one second period.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果是 android 7.0 特殊处理
            mJobInfoBuilder!!.setMinimumLatency(1000) //任务最少1000毫秒的延时
            mJobInfoBuilder!!.setMinimumLatency(1000) //任务延时1000毫秒执行
            mJobInfoBuilder!!.setOverrideDeadline(1000) //接收到Job后，最晚在setOverrideDeadline（int timeMillis）的时间执行
        } else {
            mJobInfoBuilder!!.setPeriodic(1000)
        }
        mJobInfoBuilder!!.setPersisted(true) //设置设备重启时，执行该任务
        // Retries use linear backoff with a base of 10 ms.
        mJobInfoBuilder!!.setBackoffCriteria(
            TimeUnit.MILLISECONDS.toMillis(10),
            JobInfo.BACKOFF_POLICY_LINEAR
        )
        if (mJobScheduler != null) {
            val jobInfo = mJobInfoBuilder!!.build()
            mJobScheduler!!.schedule(jobInfo)
        }
    }

    companion object {
        @Volatile
        private var mKeepAliveService: Service? = null

        /**
         * True only between onCreate and onDestroy of an instance in this process.
         */
        val isJobServiceAlive: Boolean
            get() = mKeepAliveService != null
    }
}
