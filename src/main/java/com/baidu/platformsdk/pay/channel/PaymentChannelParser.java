/*
 * Turns a server JSON description of payment options into a list of ChannelItem objects, each
 * holding one or more ChannelConfig sub-channels. parseChannels walks the top-level
 * "PaymentChannel" array and uses each entry's "ID" to pick a ChannelParser from a static
 * registry. ChannelParser.buildChannel fills the item's shared fields, then runs every element of
 * the entry's "Channel" array through parseCommon and then the subclass's matchChannel, keeping
 * only elements that pass both. Invalid entries and sub-entries are logged and dropped rather than
 * thrown, so callers only get items with at least one usable sub-channel. The private helpers at
 * the end turn comma-separated strings into sorted number lists and min/max amount pairs.
 */
package com.baidu.platformsdk.pay.channel;

import android.text.TextUtils;

import com.baidu.platformsdk.common.ValuePair;
import com.baidu.platformsdk.pay.channel.gamecard.GameCardChannel;
import com.baidu.platformsdk.pay.channel.rechargecard.RechargeCardChannel;
import com.baidu.platformsdk.pay.common.AmountUtil;
import com.baidu.platformsdk.pay.common.DefaultChannelData;
import com.baidu.platformsdk.utils.JsonUtil;
import com.baidu.platformsdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentChannelParser {

    /**
     * Maps a top-level entry ID to its parser and is read by parseChannels; an ID with no mapping
     * causes the whole entry to be skipped. The key becomes ChannelItem.type, while matchChannel
     * checks sub-entry IDs, which differ from the key for all but WeixinWallet (for example
     * "AliPay" accepts sub-entries "AliKuai" and "AliFast").
     */
    private static Map<String, ChannelParser<?>> parsers = new HashMap<String, ChannelParser<?>>();

    static {
        // None of the parser classes has fields, so one shared instance per key serves every call.
        parsers.put("AliPay", new AliParser());
        parsers.put("TencentPay", new TencentParser());
        parsers.put("Mo9Pay", new Mo9Parser());
        parsers.put("RechargeCardPay", new RechargeCardParser());
        parsers.put("Bean91Pay", new Bean91Parser());
        parsers.put("KubiPay", new KubiParser());
        parsers.put("BaiduBeanPay", new BaiduBeanParser());
        parsers.put("GameCardPay", new GameCardParser());
        parsers.put("QQWalletPay", new QQWalletParser());
        parsers.put("WeixinWallet", new WeixinWalletParser());
    }

    /**
     * Returns a new list in the order of the JSON array, empty when nothing usable is found; every
     * path returns it, none returns null.
     */
    public static List<ChannelItem> parseChannels(JSONObject jsonObject) {
        List<ChannelItem> result = new ArrayList<ChannelItem>();

        try {

            // optJSONArray yields null both for a missing key and for a value that is not an
            // array, and either case gives an empty result.
            JSONArray channelsArray = jsonObject.optJSONArray("PaymentChannel");
            if (channelsArray == null) {
                LogUtil.log(PaymentChannelParser.class.getSimpleName(), "PaymentChannel absent");
                return result;
            }

            for(int i = 0; i < channelsArray.length(); i++) {
                JSONObject channelJson = (JSONObject) channelsArray.get(i);

                // 以ID为Key 来查找解析器
                String id = JsonUtil.getString(channelJson, "ID");
                // An entry with a missing or empty ID is skipped and the loop moves to the next
                // entry.
                if (TextUtils.isEmpty(id)) {
                    LogUtil.log(PaymentChannelParser.class.getSimpleName(), "ID absent:" + channelJson.toString());
                    continue;
                }

                // The lookup is an exact, case-sensitive match on the ID string.
                ChannelParser<?> parser = parsers.get(id);
                if (parser == null) {
                    LogUtil.log(PaymentChannelParser.class.getSimpleName(), "Parser absent:" + id);
                    continue;
                }

                // buildChannel returns null when the entry has no Name, no Channel array, or no
                // sub-entry that survives validation; it logs the reason itself, so nothing more
                // is logged here.
                ChannelItem item = parser.buildChannel(id, channelJson);
                if (item == null) {
                    continue;
                }
                result.add(item);
            }
        } catch (JSONException e) {
            // Because this catch wraps the whole loop, a JSONException ends parsing early; items
            // already added are still returned below.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * T is the type of per-sub-channel data a subclass stores in ChannelConfig.data. buildChannel
     * is final, so subclasses vary only matchChannel, which accepts their sub-entry IDs and fills
     * data and channelType.
     */
    abstract static class ChannelParser <T> {

        /**
         * key is the registry key and is stored as item.type; returns null on any rejection
         * instead of throwing.
         */
        final ChannelItem buildChannel(String key, JSONObject jsonObject) {
            // 初始化
            ChannelItem item = new ChannelItem();
            // 设置类型
            item.type = key;

            // 设置渠道名
            String name = JsonUtil.getString(jsonObject, "Name");
            if (TextUtils.isEmpty(name)) {
                LogUtil.log(ChannelParser.class.getSimpleName(), "Name absent:" + jsonObject.toString());
                return null;
            }
            item.name = name;

            // SpecialOfferDesc is optional; when missing or empty the item keeps ChannelItem's
            // default for that field.
            String specialOfferDesc = JsonUtil.getString(jsonObject, "SpecialOfferDesc");
            if (!TextUtils.isEmpty(specialOfferDesc)) {
                item.specialOfferDesc = specialOfferDesc;
            }

            // Worked cases: "3" sets 3, and "7" parses but falls outside 0 to 4, so it becomes 0
            // and is logged.
            String actionTypeStr = JsonUtil.getString(jsonObject, "ActionType");
            if (!TextUtils.isEmpty(actionTypeStr)) {
                try {
                    int actionType = Integer.parseInt(actionTypeStr);
                    // 仅接受 0 到 4 的动作类型,否则回退为 0
                    if (actionType == 0 ||
                            actionType == 1 ||
                            actionType == 2 ||
                            actionType == 3 ||
                            actionType == 4) {
                        item.actionType = actionType;
                    } else {
                        item.actionType = 0;
                        LogUtil.log(ChannelParser.class.getSimpleName(), "ActionType format mismatch:" + jsonObject.toString());
                    }
                } catch (Exception e) {
                    // A non-numeric value such as "abc" ends up here; unlike an out-of-range
                    // number it does not reset actionType, which keeps ChannelItem's default, and
                    // the item is still built.
                    LogUtil.log(ChannelParser.class.getSimpleName(), "ActionType format mismatch:" + jsonObject.toString());
                }
            }


            // 设置子列表
            JSONArray channelsArray = jsonObject.optJSONArray("Channel");
            // A missing "Channel" array rejects the whole item, because an item without
            // sub-channels is never returned.
            if (channelsArray == null) {
                LogUtil.log(ChannelParser.class.getSimpleName(), "Channel absent:" + jsonObject.toString());
                return null;
            }
            List<ChannelConfig<T>> list = new ArrayList<ChannelConfig<T>>(1);
            for (int i = 0; i < channelsArray.length(); i++) {
                try {
                    // getJSONObject throws when the element is not an object; the catch inside
                    // this loop means only that one sub-entry is skipped and the rest are still
                    // read.
                    JSONObject channelJson = channelsArray.getJSONObject(i);
                    ChannelConfig<T> config = new ChannelConfig<T>();

                    // 解析通用字段
                    boolean commonParseOK = parseCommon(channelJson, config);
                    // 解析指定渠道的字段 —— 由子类重载
                    boolean channelParseOK = false;
                    // matchChannel runs only after the common fields pass. The subclass then sees
                    // config.id already filled, and can overwrite minAmount/maxAmount set from
                    // AmountLimit.
                    if (commonParseOK) {
                        channelParseOK = matchChannel(config.id, channelJson, config);
                    }

                    // 若解析通用字段或渠道字段不成功,将该条抛弃
                    if (!commonParseOK || !channelParseOK) {
                        config = null; // 抛弃
                    }

                    if (config != null) {
                        list.add(config); // 加入列表
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.log(ChannelParser.class.getSimpleName(), "Channel mismatch:" + jsonObject.toString());
                }
            }

            // With this check every returned ChannelItem has a non-empty channels list.
            if (list.size() <= 0) { // 若子列表为空,直接抛弃
                LogUtil.log(ChannelParser.class.getSimpleName(), "Channel absent:" + jsonObject.toString());
                return null;
            }

            item.channels= list;

            return item;
        }

        /**
         * Fills the fields shared by every sub-channel kind and returns false at the first
         * required field that is missing or malformed, leaving config partly filled; buildChannel
         * then discards it. ID and Name use optString, so missing values become empty strings
         * without being rejected here; an empty ID then fails every matchChannel, since each
         * override compares it to a fixed non-empty string.
         */
        private static boolean parseCommon(JSONObject jsonObject, ChannelConfig<?> config) {
            // ID 设置
            config.id = jsonObject.optString("ID");

            // 渠道名
            config.name = jsonObject.optString("Name");

            // 支付渠道ID
            String payId = JsonUtil.getString(jsonObject, "PayID");
            // PayID and PayType are required; an empty string counts as missing.
            if (TextUtils.isEmpty(payId)) {
                LogUtil.log(PaymentChannelParser.class.getSimpleName(), "PayID absent:" + jsonObject.toString());
                return false;
            }
            config.payId = payId;

            // PayType 设置
            String payType = JsonUtil.getString(jsonObject, "PayType");
            if (TextUtils.isEmpty(payType)) {
                LogUtil.log(PaymentChannelParser.class.getSimpleName(), "PayType absent:" + jsonObject.toString());
                return false;
            }
            config.payType = payType;

            // 金额最大最小限制
            String amountLimitStr = JsonUtil.getString(jsonObject, "AmountLimit");
            // Worked cases: a missing AmountLimit gives min 0 and max Long.MAX_VALUE, "1,100"
            // gives both bounds passed through AmountUtil.convertAmount, and "100" without a comma
            // is rejected.
            ValuePair<Boolean, ValuePair<Long, Long>> amountLimitResult = parseAmountLimit(amountLimitStr);
            // Comparing by identity with Boolean.FALSE works because the helpers only return the
            // Boolean.TRUE or Boolean.FALSE constants; when first is TRUE, second is never null.
            if (amountLimitResult.first == Boolean.FALSE) {
                LogUtil.log(PaymentChannelParser.class.getSimpleName(), "AmountLimit format error:" +  amountLimitStr);
                return false;
            }
            config.minAmount = amountLimitResult.second.first;
            config.maxAmount = amountLimitResult.second.second;

            // 状态查询间隔时间
            String queryTimeStr = JsonUtil.getString(jsonObject, "QueryTime");
            // QueryTime is optional and keeps the config default when absent. It is trimmed first
            // because Integer.parseInt rejects surrounding spaces, so " 5 " would otherwise fail
            // the whole sub-entry.
            if (!TextUtils.isEmpty(queryTimeStr)) {
                queryTimeStr = queryTimeStr.trim();
                try {
                    config.queryTime = Integer.parseInt(queryTimeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.log(PaymentChannelParser.class.getSimpleName(), "QueryTime format error:" + queryTimeStr);
                    return false;
                }
            }

            // 文字提示
            String hintText = JsonUtil.getString(jsonObject, "HintText");
            // hintText is never left null: a missing or empty value becomes "".
            if (!TextUtils.isEmpty(hintText)) {
                config.hintText = hintText;
            } else {
                config.hintText = "";
            }
            // 每档金额
            String amountListStr = JsonUtil.getString(jsonObject, "AmountList");
            // AmountList is optional here. Trimming before the emptiness check makes a
            // whitespace-only value count as absent; "30,10,20" is stored as converted amounts in
            // ascending order. The card parsers below parse this key again for their own data
            // objects.
            if (amountListStr != null) {
                amountListStr = amountListStr.trim();
            }
            if (!TextUtils.isEmpty(amountListStr)) {
                ValuePair<Boolean, List<Long>> amountListResult = parseLongList(amountListStr);
                if (amountListResult.first == Boolean.FALSE) {
                    LogUtil.log(PaymentChannelParser.class.getSimpleName(), "AmountList format error:" +  amountListStr);
                    return false;
                }
                config.amountList = amountListResult.second;
            }

            return true;
        }

        /**
         * The default rejects every sub-entry, so a subclass without an override would make
         * buildChannel return null for all its items. key is config.id, already set by
         * parseCommon. Every override shown sets config.data and config.channelType before
         * returning true.
         */
        boolean matchChannel(String key, JSONObject jsonObject, ChannelConfig<T> config) {
            return false;
        }

    }

    // 支付宝客户端支付
    static final class AliParser extends ChannelParser<DefaultChannelData> {
        @Override
        boolean matchChannel(String key, JSONObject jsonObject, ChannelConfig<DefaultChannelData> config) {
            // AliKuai 支付宝快捷支付
            // AliFast 支付宝支付
            if ("AliKuai".equals(key) || "AliFast".equals(key)) {
                // DefaultChannelData.INSTANCE is one shared object used by the kinds that read no
                // extra fields.
                config.data = DefaultChannelData.INSTANCE;
                // Both sub-IDs get the same channelType, so they differ only through config.id.
                config.channelType = "AliPay";
                return true;
            }

            return false;
        }
    }

    // 腾讯WAP支付
    static final class TencentParser extends ChannelParser<DefaultChannelData> {
        @Override
        boolean matchChannel(String key, JSONObject jsonObject, ChannelConfig<DefaultChannelData> config) {

            // Only sub-entry ID "TencentWap" is accepted; the outer key "TencentPay" is reused as
            // channelType.
            if ("TencentWap".equals(key)) {
                config.data = DefaultChannelData.INSTANCE;
                config.channelType = "TencentPay";
                return true;
            }

            return false;
        }
    }

    // 摩宝信用支付
    static final class Mo9Parser extends ChannelParser<DefaultChannelData> {

        @Override
        boolean matchChannel(String key, JSONObject jsonObject, ChannelConfig<DefaultChannelData> config) {

            if ("Mo9Credit".equals(key)) {
                config.data = DefaultChannelData.INSTANCE;
                config.channelType = "Mo9Pay";
                return true;
            }

            return false;
        }
    }

    // 充值卡支付
    static class RechargeCardParser extends ChannelParser<RechargeCardChannel> {

        @Override
        boolean matchChannel(String key, JSONObject jsonObject, ChannelConfig<RechargeCardChannel> config) {

            // Returning false for any other ID makes buildChannel drop this sub-entry.
            if (!"RechargeCard".equals(key)) {
                return false;
            }

            // 准备对象 —— 包含子列表
            RechargeCardChannel channel = new RechargeCardChannel();

            // 设置 BankID
            String bankId = JsonUtil.getString(jsonObject, "BankID");
            // BankID is required for recharge cards.
            if (!TextUtils.isEmpty(bankId)) {
                channel.bankId = bankId;
            }  else {
                LogUtil.log(RechargeCardParser.class.getSimpleName(), "BankID absent:" + jsonObject.toString());
                return false;
            }

            // 固定档的金额列表
            String amountListStr = JsonUtil.getString(jsonObject, "AmountList");
            // Here AmountList is required and must hold at least one value, unlike in parseCommon.
            // A value of ", " trims to ",", which splits into no pieces, so parseLongList succeeds
            // with an empty list and the size check rejects it.
            if (amountListStr != null) {
                amountListStr = amountListStr.trim();
            }

            if (!TextUtils.isEmpty(amountListStr)) {
                ValuePair<Boolean, List<Long>> amountListResult = parseLongList(amountListStr);
                if (amountListResult.first != Boolean.FALSE && amountListResult.second.size() > 0) {
                    // parseLongList sorts ascending, so the last element is the largest tier:
                    // "50,10,30" sets maxAmount to the converted 50, replacing any AmountLimit
                    // maximum, while minAmount stays as parseCommon set it.
                    channel.amountList = amountListResult.second;
                    // 最大金额 需要覆盖 通用的 maxAmount
                    config.maxAmount = amountListResult.second.get(amountListResult.second.size() - 1);
                } else {
                    LogUtil.log(RechargeCardParser.class.getSimpleName(), "AmountList format error:" +  amountListStr);
                    return false;
                }
            } else {
                LogUtil.log(RechargeCardParser.class.getSimpleName(), "AmountList absent:" +  jsonObject.toString());
                return false;
            }

            // 卡号长度限制
            String cardNoLengthStr = JsonUtil.getString(jsonObject, "CardNoLengthLimit");
            // CardNoLengthLimit is optional, but when present it must parse as whole numbers and
            // give a non-empty list.
            if (cardNoLengthStr != null) {
                cardNoLengthStr = cardNoLengthStr.trim();
            }
            if (!TextUtils.isEmpty(cardNoLengthStr)) {
                ValuePair<Boolean, List<Integer>> cardNoLengthListResult = parseIntList(cardNoLengthStr);
                if (cardNoLengthListResult.first != Boolean.FALSE && cardNoLengthListResult.second.size() > 0) {
                    channel.cardNoLengthLimit = cardNoLengthListResult.second;
                } else {
                    LogUtil.log(RechargeCardParser.class.getSimpleName(), "CardNoLengthLimit format error:" +  cardNoLengthStr);
                    return false;
                }
            }

            // 密码长度限制
            String cardPswLengthStr = JsonUtil.getString(jsonObject, "CardPswLengthLimit");
            // The password length limit follows the same rules as the card number limit.
            if (cardPswLengthStr != null) {
                cardPswLengthStr = cardPswLengthStr.trim();
            }
            if (!TextUtils.isEmpty(cardPswLengthStr)) {
                ValuePair<Boolean, List<Integer>> cardPswLengthListResult = parseIntList(cardPswLengthStr);
                if (cardPswLengthListResult.first != Boolean.FALSE && cardPswLengthListResult.second.size() > 0) {
                    channel.cardPswLengthLimit = cardPswLengthListResult.second;
                } else {
                    LogUtil.log(RechargeCardParser.class.getSimpleName(), "CardPswLengthLimit format error:" +  cardPswLengthStr);
                    return false;
                }
            }

            // data and channelType are set only after every check has passed.
            config.data = channel;
            config.channelType = "RechargeCardPay";
            return true;
        }
    }

    // 91豆支付
    static final class Bean91Parser extends ChannelParser<DefaultChannelData> {
        @Override
        boolean matchChannel(String key, JSONObject jsonObject, ChannelConfig<DefaultChannelData> config) {
            if ("Bean91".equals(key)) {
                config.data = DefaultChannelData.INSTANCE;
                config.channelType = "Bean91Pay";
                return true;
            }

            return false;
        }
    }

    // Kubi支付
    static final class KubiParser extends ChannelParser<DefaultChannelData> {
        @Override
        boolean matchChannel(String key, JSONObject jsonObject, ChannelConfig<DefaultChannelData> config) {
            if ("Kubi".equals(key)) {
                config.data = DefaultChannelData.INSTANCE;
                config.channelType = "KubiPay";
                return true;
            }

            return false;
        }
    }

    // 百度豆支付
    static final class BaiduBeanParser extends ChannelParser<DefaultChannelData> {
        @Override
        boolean matchChannel(String key, JSONObject jsonObject, ChannelConfig<DefaultChannelData> config) {
            if ("BaiduBean".equals(key)) {
                config.data = DefaultChannelData.INSTANCE;
                config.channelType = "BaiduBeanPay";
                return true;
            }

            return false;
        }
    }

    // 游戏点卡
    static class GameCardParser extends ChannelParser<GameCardChannel> {

        @Override
        boolean matchChannel(String key, JSONObject jsonObject, ChannelConfig<GameCardChannel> config) {
            // Any sub-entry ID other than "GameCard" is rejected here.
            if (!"GameCard".equals(key)) {
                return false;
            }

            // 准备对象 —— 包含子列表
            GameCardChannel channel = new GameCardChannel();

            // 设置 BankID
            String bankId = JsonUtil.getString(jsonObject, "BankID");
            // BankID is required for game cards, as for recharge cards.
            if (!TextUtils.isEmpty(bankId)) {
                channel.bankId = bankId;
            }  else {
                LogUtil.log(GameCardParser.class.getSimpleName(), "BankID absent:" + jsonObject.toString());
                return false;
            }

            // 固定档的金额列表
            String amountListStr = JsonUtil.getString(jsonObject, "AmountList");
            // This string is not trimmed before the emptiness check; parseLongList trims it
            // afterwards, so a whitespace-only value is logged as a format error, since the single
            // empty piece fails Double.parseDouble, instead of as absent.
            if (!TextUtils.isEmpty(amountListStr)) {
                ValuePair<Boolean, List<Long>> amountListResult = parseLongList(amountListStr);
                if (amountListResult.first != Boolean.FALSE && amountListResult.second.size() > 0) {
                    channel.amountList = amountListResult.second;
                    // 最大金额 需要覆盖 通用的 maxAmount
                    config.maxAmount = amountListResult.second.get(amountListResult.second.size() - 1);
                } else {
                    LogUtil.log(GameCardParser.class.getSimpleName(), "AmountList format error:" +  amountListStr);
                    return false;
                }
            } else {
                LogUtil.log(GameCardParser.class.getSimpleName(), "AmountList absent:" +  jsonObject.toString());
                return false;
            }

            // 转换比例
            String ratio = JsonUtil.getString(jsonObject, "Ratio");
            // Ratio is required; Double.parseDouble accepts surrounding spaces, so " 0.5 " gives
            // 0.5, while "abc" rejects the sub-entry.
            if (!TextUtils.isEmpty(ratio)) {
                try {
                    channel.ratio = Double.parseDouble(ratio);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.log(GameCardParser.class.getSimpleName(), "Ratio format error:" +  ratio);
                    return false;
                }
            }  else {
                LogUtil.log(GameCardParser.class.getSimpleName(), "Ratio absent:" + jsonObject.toString());
                return false;
            }

            // 卡号长度限制
            String cardNoLengthStr = JsonUtil.getString(jsonObject, "CardNoLengthLimit");
            if (cardNoLengthStr != null) {
                cardNoLengthStr = cardNoLengthStr.trim();
            }
            if (!TextUtils.isEmpty(cardNoLengthStr)) {
                ValuePair<Boolean, List<Integer>> cardNoLengthListResult = parseIntList(cardNoLengthStr);
                if (cardNoLengthListResult.first != Boolean.FALSE && cardNoLengthListResult.second.size() > 0) {
                    channel.cardNoLengthLimit = cardNoLengthListResult.second;
                } else {
                    LogUtil.log(GameCardParser.class.getSimpleName(), "CardNoLengthLimit format error:" +  cardNoLengthStr);
                    return false;
                }
            }

            // 密码长度限制
            String cardPswLengthStr = JsonUtil.getString(jsonObject, "CardPswLengthLimit");
            if (cardPswLengthStr != null) {
                cardPswLengthStr = cardPswLengthStr.trim();
            }
            if (!TextUtils.isEmpty(cardPswLengthStr)) {
                ValuePair<Boolean, List<Integer>> cardPswLengthListResult = parseIntList(cardPswLengthStr);
                // Any list that parses is accepted here, including the empty list produced by ",",
                // because this limit has no size check.
                if (cardPswLengthListResult.first != Boolean.FALSE) {
                    channel.cardPswLengthLimit = cardPswLengthListResult.second;
                } else {
                    LogUtil.log(GameCardParser.class.getSimpleName(), "CardPswLengthLimit format error:" +  cardPswLengthStr);
                    return false;
                }
            }

            config.data = channel;
            config.channelType = "GameCardPay";
            return true;
        }
    }

    // QQ钱包WAP支付
    static final class QQWalletParser extends ChannelParser<DefaultChannelData> {
        @Override
        boolean matchChannel(String key, JSONObject jsonObject, ChannelConfig<DefaultChannelData> config) {

            // Only sub-entry ID "QQWallet" is accepted, with channelType "QQWalletPay".
            if ("QQWallet".equals(key)) {
                config.data = DefaultChannelData.INSTANCE;
                config.channelType = "QQWalletPay";
                return true;
            }

            return false;
        }
    }

    // WeixinWallet
    static final class WeixinWalletParser extends ChannelParser<DefaultChannelData> {
        @Override
        boolean matchChannel(String key, JSONObject jsonObject, ChannelConfig<DefaultChannelData> config) {

            // This is the only parser where registry key, sub-entry ID and channelType are the
            // same string.
            if ("WeixinWallet".equals(key)) {
                config.data = DefaultChannelData.INSTANCE;
                config.channelType = "WeixinWallet";
                return true;
            }

            return false;
        }
    }

    // 将字符串转为ValuePair<Boolean, List<Integer>>对象
    private static ValuePair<Boolean, List<Integer>> parseIntList(String s) {
        // Returns (TRUE, ascending list) or (FALSE, null) on any parse exception. Pieces are not
        // trimmed, so "8,6" gives [6, 8] but "8, 6" fails on " 6", and "8,,6" fails on the empty
        // piece; trailing commas are dropped by split.
        s = s.trim();
        List<Integer> value = new ArrayList<Integer>(1);
        try {
            String[] values = s.split(",");
            for (int i = 0; i < values.length; i++) {
                String item = values[i];
                value.add(Integer.parseInt(item));
            }
            Collections.sort(value);
            return new ValuePair<Boolean, List<Integer>>(Boolean.TRUE, value);
        } catch (Exception e) {
            e.printStackTrace();
            return new ValuePair<Boolean, List<Integer>>(Boolean.FALSE, null);
        }
    }

    // 将字符串转为ValuePair<Boolean, List<Long>>对象
    private static ValuePair<Boolean, List<Long>> parseLongList(String s) {
        // Same result shape as parseIntList, but each piece goes through Double.parseDouble, which
        // accepts spaces around a number, so "10, 20" succeeds, then through
        // AmountUtil.convertAmount. Sorting happens after conversion, and "10,20," gives two items
        // because split drops the trailing empty piece.
        s = s.trim();
        List<Long> value = new ArrayList<Long>(1);
        try {
            String[] values = s.split(",");
            for (int i = 0; i < values.length; i++) {
                String item = values[i];
                value.add(AmountUtil.convertAmount(Double.parseDouble(item)));
            }
            Collections.sort(value);
            return new ValuePair<Boolean, List<Long>>(Boolean.TRUE, value);
        } catch (Exception e) {
            e.printStackTrace();
            return new ValuePair<Boolean, List<Long>>(Boolean.FALSE, null);
        }
    }

    // 将字符串转为ValuePair<Boolean, ValuePair<Long, Long>>对象
    private static ValuePair<Boolean, ValuePair<Long, Long>> parseAmountLimit(String s) {
        // Returns (TRUE, (min, max)) or (FALSE, null); a missing or blank string gives the full
        // range 0 to Long.MAX_VALUE.
        if (s != null) {
            s = s.trim();
        }
        if (TextUtils.isEmpty(s)) {
            return new ValuePair<Boolean, ValuePair<Long, Long>>(Boolean.TRUE, new ValuePair<Long, Long>(0L, Long.MAX_VALUE));
        }

        // 搜索 ','
        int indexOfComma = s.indexOf(",");
        if (indexOfComma == -1) {
            return new ValuePair<Boolean, ValuePair<Long, Long>>(Boolean.FALSE, null);
        }

        Long min = 0L;
        Long max = Long.MAX_VALUE;

        // ','之前的部分
        String minStr = s.substring(0, indexOfComma);
        // Because the whole string was trimmed, this part is empty only when the string starts
        // with a comma, as in ",100", which keeps min at 0.
        if (TextUtils.isEmpty(minStr)) {
            // 得到默认值
        } else {
            try {
                // 去掉前导/尾随空格
                minStr = minStr.trim();
                min = AmountUtil.convertAmount(Double.parseDouble(minStr));
            } catch (Exception e) {
                e.printStackTrace();
                return new ValuePair<Boolean, ValuePair<Long, Long>>(Boolean.FALSE, null);
            }
        }

        // ','之后的部分
        String maxStr = s.substring(indexOfComma + 1);
        // An empty max part, as in "100,", leaves max at Long.MAX_VALUE, so there is no upper
        // bound.
        if (TextUtils.isEmpty(maxStr)) {
            // 得到默认值
        } else {
            try {
                // 去掉前导/尾随空格
                maxStr = maxStr.trim();
                max = AmountUtil.convertAmount(Double.parseDouble(maxStr));
            } catch (Exception e) {
                e.printStackTrace();
                return new ValuePair<Boolean, ValuePair<Long, Long>>(Boolean.FALSE, null);
            }
        }

        // Both defaults can survive: "," alone gives (0, Long.MAX_VALUE), the same as a missing
        // value.
        return new ValuePair<Boolean, ValuePair<Long, Long>>(Boolean.TRUE, new ValuePair<Long, Long>(min, max));
    }
}
