// Stand-in for the city picker library (com.lljjcoder, served by no registry): its data file, a
// few provinces with their cities and districts, in the library's JSON shape
// ([{id, name, cityList:[{id, name, cityList:[{id, name}]}]}]). Kept as text in a class so the
// app reads it from its own class path with no resource step.
package com.lljjcoder.style.citypickerview;

final class CityData {

    /** Ids of Taiwan, Hong Kong and Macau, listed only when the config's showGAT is on. */
    static final String[] GAT_IDS = {"710000", "810000", "820000"};

    static final String JSON = """
        [
          {"id": "110000", "name": "北京市", "cityList": [
            {"id": "110100", "name": "北京市", "cityList": [
              {"id": "110101", "name": "东城区"}, {"id": "110102", "name": "西城区"},
              {"id": "110105", "name": "朝阳区"}, {"id": "110108", "name": "海淀区"}]}]},
          {"id": "310000", "name": "上海市", "cityList": [
            {"id": "310100", "name": "上海市", "cityList": [
              {"id": "310101", "name": "黄浦区"}, {"id": "310104", "name": "徐汇区"},
              {"id": "310115", "name": "浦东新区"}]}]},
          {"id": "370000", "name": "山东省", "cityList": [
            {"id": "370100", "name": "济南市", "cityList": [
              {"id": "370102", "name": "历下区"}, {"id": "370103", "name": "市中区"},
              {"id": "370104", "name": "槐荫区"}, {"id": "370112", "name": "历城区"}]},
            {"id": "370200", "name": "青岛市", "cityList": [
              {"id": "370202", "name": "市南区"}, {"id": "370203", "name": "市北区"},
              {"id": "370211", "name": "黄岛区"}, {"id": "370212", "name": "崂山区"}]},
            {"id": "370600", "name": "烟台市", "cityList": [
              {"id": "370602", "name": "芝罘区"}, {"id": "370613", "name": "莱山区"}]}]},
          {"id": "320000", "name": "江苏省", "cityList": [
            {"id": "320100", "name": "南京市", "cityList": [
              {"id": "320102", "name": "玄武区"}, {"id": "320105", "name": "建邺区"},
              {"id": "320106", "name": "鼓楼区"}]},
            {"id": "320500", "name": "苏州市", "cityList": [
              {"id": "320506", "name": "吴中区"}, {"id": "320508", "name": "姑苏区"}]}]},
          {"id": "330000", "name": "浙江省", "cityList": [
            {"id": "330100", "name": "杭州市", "cityList": [
              {"id": "330102", "name": "上城区"}, {"id": "330106", "name": "西湖区"},
              {"id": "330108", "name": "滨江区"}]},
            {"id": "330200", "name": "宁波市", "cityList": [
              {"id": "330203", "name": "海曙区"}, {"id": "330212", "name": "鄞州区"}]}]},
          {"id": "440000", "name": "广东省", "cityList": [
            {"id": "440100", "name": "广州市", "cityList": [
              {"id": "440104", "name": "越秀区"}, {"id": "440105", "name": "海珠区"},
              {"id": "440106", "name": "天河区"}]},
            {"id": "440300", "name": "深圳市", "cityList": [
              {"id": "440303", "name": "罗湖区"}, {"id": "440304", "name": "福田区"},
              {"id": "440305", "name": "南山区"}]}]},
          {"id": "710000", "name": "台湾省", "cityList": [
            {"id": "710100", "name": "台北市", "cityList": [
              {"id": "710101", "name": "中正区"}, {"id": "710102", "name": "大安区"}]}]},
          {"id": "810000", "name": "香港特别行政区", "cityList": [
            {"id": "810100", "name": "香港岛", "cityList": [
              {"id": "810101", "name": "中西区"}, {"id": "810102", "name": "湾仔区"}]},
            {"id": "810200", "name": "九龙", "cityList": [
              {"id": "810201", "name": "油尖旺区"}, {"id": "810202", "name": "深水埗区"}]}]},
          {"id": "820000", "name": "澳门特别行政区", "cityList": [
            {"id": "820100", "name": "澳门半岛", "cityList": [
              {"id": "820101", "name": "花地玛堂区"}, {"id": "820102", "name": "大堂区"}]}]}
        ]
        """;

    private CityData() {
    }
}
