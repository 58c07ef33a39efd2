/*
 * A single background queue that posts device registration, activity, pay and product config
 * requests to a server as JSON, one at a time. Callers hand entities to processEntity, which
 * blocks while 1000 are waiting. The one worker thread started by the constructor takes them in
 * FIFO order and dispatches them by type. Pay and activity records that cannot be sent are saved
 * to the local database with their local flag set to "true", and are deleted from it once a later
 * send succeeds. The context is read from GamemoreCollection.mContext when the singleton is first
 * created, so it must be set before the first getInstance call.
 */
package df.util.gamemore.queue;

import android.content.Context;
import android.util.Log;

import df.util.gamemore.GamemoreCollection;
import df.util.gamemore.database.ActivityRecordDaoImpl;
import df.util.gamemore.database.PayRecordDaoImpl;
import df.util.gamemore.database.PhoneProductDaoImpl;
import df.util.gamemore.entity.ActivityRecord;
import df.util.gamemore.entity.Entity;
import df.util.gamemore.entity.PayRecord;
import df.util.gamemore.entity.PhoneProduct;
import df.util.gamemore.entity.Product;
import df.util.gamemore.util.HttpUtil;
import df.util.gamemore.util.NetworkUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * 网络请求任务队列
 * 
 */
public class HttpWorkQueue{

	private static final String TAG = HttpWorkQueue.class.getName();
	private static final String SUCCESS_CODE = "200";
	private static final String FAILURE_CODE = "400";

	private static final String PATTERN_PAY = "pay";
	private static final String PATTERN_REGISTER = "register";
	private static final String PATTERN_PRODUCT_CONFIG = "product_config";
	private static final String PATTERN_ACTIVITY = "activity";

	private static int QUEUE_SIZE = 1000;

	/*
	 * 网络请求队列，用来存放网络请求实体
	 */
	private BlockingQueue<Entity> httpRequestQueue = new ArrayBlockingQueue<Entity>(QUEUE_SIZE);

	private Context mContext;

	public HttpWorkQueue() {

		this.mContext = GamemoreCollection.mContext;

		// The worker starts from the constructor, so every HttpWorkQueue that is created starts
		// its own endless thread. The holder class creates the shared instance only once.
		HttpCommitThread httpCommitThread = new HttpCommitThread();
		httpCommitThread.start();

	}

	public static HttpWorkQueue getInstance() {
		return HttpWorkQueueHolder.INSTANCE;
	}

	/**
	 * 把网络请求实体添加到队列中
	 */
	public void processEntity(final Entity entity) {
		try {
			httpRequestQueue.put(entity);
		} catch (InterruptedException e) {
			Log.e(TAG, "processEntity put entity to httpRequestQueue error.");
		}
	}

	/**
	 * This is the holder idiom: the JVM initializes this class on first access to INSTANCE. The
	 * queue and its thread are therefore created lazily and once, under class-initialization
	 * locking.
	 */
	private static class HttpWorkQueueHolder {
		static HttpWorkQueue INSTANCE = new HttpWorkQueue();
	}

	/**
	 * 处理网络请求-线程处理类
	 * 这里的处理方法是：同步处理，处理完上一个网络请求，继续处理队列中的其他请求
	 */
	private class HttpCommitThread extends Thread {

		@Override
		public void run() {

			// Catching every exception keeps the single worker alive. A failed request is logged
			// and the next entity is taken.
			while (true) {
				try {
					//从阻塞队列中取网络请求实体
					Entity entity = httpRequestQueue.take();
					//处理网络请求
					processHttpRequest(entity);
				} catch (Exception e) {
					Log.d(TAG, "HttpCommitThread run error,", e);
				}

			}

		}
	}

	public void processHttpRequest(Entity entity) {

		// Anything that is not one of the three record types is cast to Product. Any other type
		// throws ClassCastException, which the worker loop logs before it moves on.
		if (entity instanceof PhoneProduct) {

			processRegister(entity);

		} else if (entity instanceof ActivityRecord) {

			processActivityRecord(entity);

		} else if (entity instanceof PayRecord) {

			processPayRecord(entity);

		} else {

			//更新配置文件
			processProductConfig((Product) entity);

		}

	}

	/**
	 * 更新游戏最新配置文件
	 * @param product
	 */
	private void processProductConfig(Product product) {

		Log.d(TAG, "processProductConfig ...");

		// 发送http请求地址
		String url = "http://api.example" + File.separator + PATTERN_PRODUCT_CONFIG;
		// 构造请求参数
		String parames = setProductParames(product);

		try {

			// With no network the stored config keeps its old value; only an IOException from the
			// post sets it to "false".
			if (NetworkUtil.isAvailable(mContext)) {

				// 提交后台，返回配置内容
				String response = HttpUtil.doPostJson(url, parames);

				Log.d(TAG, "processProductConfig responseValue = " + response);

				GamemoreCollection.PRODUCT_CONFIG = response;

			}

		} catch (IOException e1) {

			GamemoreCollection.PRODUCT_CONFIG = "false";

			Log.e(TAG, "processProductConfig error. ");
		}

	}

	/**
	 * 处理购买记录的请求 
	 * @param entity
	 */
	private void processPayRecord(Entity entity) {

		// 发送http请求地址
		String url = "http://api.example" + File.separator + PATTERN_PAY;
		//构造请求参数
		PayRecord payRecord = (PayRecord) entity;
		String parames = setPayRecordParames(payRecord);
		//数据库操作
		PayRecordDaoImpl payRecordDao = new PayRecordDaoImpl(mContext);
		
		try {
			
			if (NetworkUtil.isAvailable(mContext)) {
				//提交后台，返回状态码
				String response = HttpUtil.doPostJson(url, parames);

				Log.d(TAG, "processPayRecord responseCode = " + response);

				// Only a body of exactly "200" counts as success. A record with local "true" is
				// one held in the database, so success deletes that row. A record still marked
				// "false" was never saved and needs nothing.
				if (response.equals(SUCCESS_CODE)) {

					if (payRecord.getLocal().equals("true")) {

						payRecordDao.delete(payRecord.getPayRecordId());
					}

					return;
				}
			}

		} catch (IOException e1) {

			Log.e(TAG, "processPayRecord error.");
		}

		// This point is reached on no network, a non-"200" answer or an IOException. Only records
		// not yet stored are saved, and they are flagged "true" first, so a retried database
		// record is not saved a second time.
		Log.d(TAG, "processPayRecord Network is unavailable or post failure ... ");

		if (payRecord.getLocal().equals("false")) {

			Log.d(TAG, "processPayRecord save payRecord = " + payRecord);

			payRecord.setLocal("true");

			payRecordDao.save(payRecord);
		}
	}

	/**
	 * 处理活动记录的请求 
	 * @param entity
	 */
	private void processActivityRecord(Entity entity) {
		
		// 发送http请求地址
		String url = "http://api.example" + File.separator + PATTERN_ACTIVITY;
		//构造请求参数
		ActivityRecord activityRecord = (ActivityRecord) entity;
		String parames = setActivityRecordParames(activityRecord);
		//数据库操作
		ActivityRecordDaoImpl activityRecordDao = new ActivityRecordDaoImpl(mContext);

		try {
			if (NetworkUtil.isAvailable(mContext)) {
				//提交后台，返回状态码
				String response = HttpUtil.doPostJson(url, parames);

				Log.d(TAG, "processActivityRecord responseCode = " + response);

				// Same success and fallback rules as processPayRecord, using the activity record
				// table.
				if (response.equals(SUCCESS_CODE)) {

					if (activityRecord.getLocal().equals("true")) {

						activityRecordDao.delete(activityRecord.getActivityRecordId());
					}

					return;
				}
			}

		} catch (IOException e1) {

			Log.e(TAG, "processActivityRecord error. ");
		}

		Log.d(TAG, "processActivityRecord Network is unavailable or post failure ... ");

		if (activityRecord.getLocal().equals("false")) {

			Log.d(TAG, "processActivityRecord save activityRecord = " + activityRecord);

			activityRecord.setLocal("true");

			activityRecordDao.save(activityRecord);
		}
	}

	/**
	 * 处理激活请求 
	 * @param entity
	 */
	private void processRegister(Entity entity) {
		
		try {
			
			// 发送http请求地址
			String url = "http://api.example" + File.separator + PATTERN_REGISTER;
			
			//构造请求参数
			PhoneProduct phoneProduct = (PhoneProduct) entity;
			String parames = setRegisterParames(phoneProduct);
			
			// Register attempts are not queued locally. With no network, an error code or an
			// IOException, the commit flag stays unchanged. Only a "200" answer sets it to "true"
			// and updates the stored PhoneProduct.
			if (NetworkUtil.isAvailable(mContext)) {
				//提交后台，返回状态码
				String response = HttpUtil.doPostJson(url, parames);

				Log.d(TAG, "processRegister post register, responeCode = " + response);

				if (response.equals(SUCCESS_CODE)) {

					PhoneProductDaoImpl phoneProductDao = new PhoneProductDaoImpl(mContext);

					phoneProduct.setCommit("true");

					phoneProductDao.update(phoneProduct);

				} else {

					Log.d(TAG, "processRegister post register error , responeCode = " + response);
				}
			}

		} catch (IOException e1) {
			Log.e(TAG, "processRegister post register error.");
		}

	}

	private String setRegisterParames(PhoneProduct phoneProduct) {

		// All values are strings. The activation time is turned into text with + "", so the server
		// receives it as a JSON string, not a number.
		Map<String, String> paramsMap = new HashMap<String, String>();
		//SIM卡序列号
		paramsMap.put("imsi", phoneProduct.getPhoneInfoImsi());
		//IMEI手机设备序列号
		paramsMap.put("imei", phoneProduct.getPhoneInfoImei());
		//运营商名称
		paramsMap.put("operator_name", phoneProduct.getOperatorName());
		//手机型号
		paramsMap.put("phone_model", phoneProduct.getPhoneInfoMode());
		//手机操作系统版本
		paramsMap.put("phone_system", phoneProduct.getPhoneInfoSystem());
		//手机号码
		paramsMap.put("phone_number", phoneProduct.getPhoneNumber());
		//产品名称
		paramsMap.put("product_name", phoneProduct.getPhoneProductName());
		//产品版本号
		paramsMap.put("product_version", phoneProduct.getPhoneProductVersion());
		//产品包名
		paramsMap.put("product_packet_name", phoneProduct.getPhoneProductPacketName());
		//发布渠道
		paramsMap.put("product_release_channel", phoneProduct.getPhoneProductReleaseChannel());
		//激活时间
		paramsMap.put("product_activated_time", phoneProduct.getPhoneProductActivatedTime() + "");

		return mapToJsonParam(paramsMap);
	}

	/**
	 * 构造活动的请求参数
	 * @param activityRecord
	 */
	private String setActivityRecordParames(ActivityRecord activityRecord) {

		Map<String, String> paramsMap = new HashMap<String, String>();
		//进入的时间
		paramsMap.put("enter_time", activityRecord.getEnterTime() + "");
		//离开的时间
		paramsMap.put("exit_time", activityRecord.getExitTime() + "");
		//SIM卡序列号
		paramsMap.put("imsi", activityRecord.getPhoneInfoImsi());
		//IMEI手机设备序列号
		paramsMap.put("imei", activityRecord.getPhoneInfoImei());
		//产品包名
		paramsMap.put("product_packet_name", activityRecord.getPhoneProductPacketName());

		return mapToJsonParam(paramsMap);
	}
	
	/**
	 * 构造资费点的请求参数
	 * @param payRecord
	 */
	private String setPayRecordParames(PayRecord payRecord) {

		// pay_value and pay_request_time are likewise sent as JSON strings, not numbers.
		Map<String, String> paramsMap = new HashMap<String, String>();
		
		//SIM卡序列号
		paramsMap.put("imsi", payRecord.getPhoneInfoImsi());
		//IMEI手机设备序列号
		paramsMap.put("imei", payRecord.getPhoneInfoImei());
		//产品包名
		paramsMap.put("product_packet_name", payRecord.getPhoneProductPacketName());
		//计费价格
		paramsMap.put("pay_value", payRecord.getPayValue() + "");
		//计费描述
		paramsMap.put("pay_desc", payRecord.getPayDesc());
		//计费结果
		paramsMap.put("pay_result", payRecord.getPayResult());
		//计费渠道
		paramsMap.put("pay_channel", payRecord.getPayChannel());
		//计费类型
		paramsMap.put("pay_type", payRecord.getPayType());
		//计费时间
		paramsMap.put("pay_request_time", payRecord.getPayRequestTime() + "");

		return mapToJsonParam(paramsMap);
	}
	
	/**
	 * 构造产品的请求参数
	 * @param product
	 */
	private String setProductParames(Product product) {

		Map<String, String> paramsMap = new HashMap<String, String>();

		paramsMap.put("product_packet_name", product.getPhoneProductPacketName());

		return mapToJsonParam(paramsMap);
	}

	/**
	 * 把map集合转换成json字符串
	 * @param paramMap
	 */
	private String mapToJsonParam(Map<String, String> paramMap) {

		// Builds a flat JSON object by hand. Each key and value goes through JSONObject.quote,
		// which adds the quotes and escapes, and a comma is added only while more entries follow.
		// A map of imsi=a and imei=b gives {"imsi":"a","imei":"b"}, with pairs in HashMap
		// iteration order, which is not fixed. An empty map gives {}.
		StringBuilder sb = new StringBuilder("{");
		Iterator<Map.Entry<String, String>> iterator = paramMap.entrySet().iterator();
		//循环遍历，把map集合转换成json字符串
		while (iterator.hasNext()) {

			Map.Entry<String, String> entry = iterator.next();

			sb.append(JSONObject.quote(entry.getKey())).append(":")
					.append(JSONObject.quote(entry.getValue()));
			if (iterator.hasNext()) {
				sb.append(",");
			}
		}
		sb.append("}");

		return sb.toString();
	}

}
